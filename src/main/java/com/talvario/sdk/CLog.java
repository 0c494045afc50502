package com.talvario.sdk;

import android.util.Log;

/**
 * The SDK's log: each level goes to android.util.Log under the given tag.
 */
public final class CLog {

    private CLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Debug line of one category of a tag ("request", "response").
     */
    public static void di(String tag, String category, String msg) {
        Log.d(tag, category + ": " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
