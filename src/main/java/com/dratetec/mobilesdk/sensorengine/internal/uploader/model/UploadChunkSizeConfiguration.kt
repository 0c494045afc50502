package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * Rows per upload chunk for each [TableGroup], from the `b_upload_batch_size_*` remote-config keys.
 */
data class UploadChunkSizeConfiguration(
    val imu: Int,
    val other: Int,
    val tripContext: Int,
    val events: Int,
)
