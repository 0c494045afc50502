package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * The groups of tables uploaded together; each has its own batch size in
 * [UploadChunkSizeConfiguration]. Events go first.
 */
enum class TableGroup {
    IMU,
    OTHER,
    TRIP_CONTEXT,
    EVENTS;

    fun isPriority(): Boolean = this == EVENTS

    fun batchSize(configuration: UploadChunkSizeConfiguration): Int = when (this) {
        IMU -> configuration.imu
        OTHER -> configuration.other
        TRIP_CONTEXT -> configuration.tripContext
        EVENTS -> configuration.events
    }
}
