package com.talvario.mobilesdk.crash.internal

/**
 * A roadside service asked for, for a crash or without one.
 */
data class RoadsideRequest(
    val type: RoadsideServiceType,
    val crashId: String?,
)
