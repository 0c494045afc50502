package com.talvario.mobilesdk.crash.internal

/**
 * The wall clock of the crash module.
 */
class TimeProvider : com.talvario.mobilesdk.util.internal.TimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
