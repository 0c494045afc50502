package com.talvario.mobilesdk.core.internal

import android.util.Log

/**
 * Writes SDK events to the Android log at the given priority.
 */
class EventRecorder {
    fun record(priority: Int, source: String, message: String, info: Map<String, String>, throwable: Throwable?) {
        val text = if (info.isEmpty()) message else "$message $info"
        Log.println(priority, source, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
