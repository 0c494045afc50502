package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation

/**
 * An accident as the crash-assist server reported it.
 */
data class CrashEvent(
    val id: String,
    val timestamp: Long,
    val confirmation: CrashConfirmation,
)
