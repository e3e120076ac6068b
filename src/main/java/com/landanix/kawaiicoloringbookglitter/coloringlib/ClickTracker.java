package com.landanix.kawaiicoloringbookglitter.coloringlib;

import android.util.Log;

/**
 * Records the user's taps for analytics; here they go to the log.
 */
public class ClickTracker {
    public enum AnalyticsEvent {
        CLICK
    }

    public static void track(AnalyticsEvent event) {
        Log.d("ClickTracker", event.name());
    }
}
