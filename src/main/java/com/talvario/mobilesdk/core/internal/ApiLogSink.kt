package com.talvario.mobilesdk.core.internal

import android.util.Log

/**
 * Where API log lines go: the Android log.
 */
class ApiLogSink {
    fun write(line: String, error: Throwable?) {
        if (error == null) Log.i(TAG, line) else Log.w(TAG, line, error)
    }

    private companion object {
        const val TAG = "CmtApi"
    }
}
