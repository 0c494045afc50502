package com.talvario.mobilesdk.crash.internal

/**
 * What the SDK's remote configuration says about crash detection on this device.
 */
fun interface CrashSettingsInput {
    fun isCrashDetectionEnabled(): Boolean
}
