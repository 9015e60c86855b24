// Stand-in for the analytics service's tracker (com.google.android.gms.analytics), which no
// registry serves. It sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
