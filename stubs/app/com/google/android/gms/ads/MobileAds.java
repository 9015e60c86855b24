// Stand-in for the ad service (com.google.android.gms.ads), which no registry serves.
// No ad is ever fetched: by default every request answers "no fill". Only a test's own call to
// setFill(true) makes loads hand out a plain ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static boolean fill;

    /**
     * Ignored here; the real call initializes the ad service.
     */
    public static void initialize(Context context, String appId) {
    }

    /** For tests only: whether the stand-in service has ads to give. */
    public static void setFill(boolean hasAds) {
        fill = hasAds;
    }

    static boolean hasFill() {
        return fill;
    }

    /** Delivers an answer later on the main thread, as the service does. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
