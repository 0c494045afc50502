package com.talvario.mobilesdk.core.internal.database.model

/**
 * The single row of the device_id table (id 0).
 */
data class DeviceIdEntity(
    val id: Int = 0,
    val deviceId: String,
)
