/*
 * Turns app analytics calls into single info lines under the "Analytics" tag. Each line starts
 * with an event word, followed by the screen name and any details.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * Logs screen views, taps and custom analytics events of the app.
 */
public class AnalyticsLogger {
    static final String TAG = "Analytics";

    /**
     * A screen became visible (true) or was left (false).
     */
    public void logAnalytics(AppAnalyticsScreen screen, boolean visible) {
        CLog.i(TAG, (visible ? "screen_view " : "screen_leave ") + screen.getScreenName());
    }

    public void logTap(AppAnalyticsScreen screen, AppAnalyticsScreen element) {
        CLog.i(TAG, "tap " + screen.getScreenName() + " " + element.getScreenName());
    }

    public void logEvent(AppAnalyticsScreen screen, String value) {
        CLog.i(TAG, "event " + screen.getScreenName() + " " + value);
    }

    public void logCustomEvent(AppAnalyticsScreen screen, String eventType, Object label, Object value) {
        // A label that is a screen logs its screen name; any other label goes through
        // String.valueOf, so a null label prints as "null".
        String labelName = label instanceof AppAnalyticsScreen ? ((AppAnalyticsScreen) label).getScreenName() : String.valueOf(label);
        // A null value adds nothing: eventType "share", label "pdf" and value 3 log "share <screen
        // name> pdf 3", and a null value drops the final " 3".
        CLog.i(TAG, eventType + " " + screen.getScreenName() + " " + labelName + (value != null ? " " + value : ""));
    }
}
