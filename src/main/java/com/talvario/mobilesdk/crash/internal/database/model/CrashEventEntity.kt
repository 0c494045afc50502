package com.talvario.mobilesdk.crash.internal.database.model

/**
 * A row of crash_events: an accident and the driver's answer about it.
 */
data class CrashEventEntity(
    val id: String,
    val timestamp: Long,
    val confirmation: String,
)
