/*
 * Keeps one analytics Tracker for the whole app; it is created on the first request and the same
 * one is returned after that.
 */
package com.PeldaTro.Couple.Photosuit;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class ApplicationManager extends Application {
    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
