/*
 * Thin static wrapper over android.util.Log at error and info level; the throwable may be null.
 */
package com.talvario.mobilesdk.core.internal

import android.util.Log

object Logger {
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }
}
