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

    /**
     * The tables whose rows this group uploads (a choice: the tree names the groups, not their
     * tables). Heartbeats and collect-only periods are not uploaded in batches.
     */
    fun tableNames(): List<String> = when (this) {
        IMU -> listOf("AccelerometerData", "GravityData", "UserAccelerationData", "GyroscopeData", "MagnetometerData", "PressureData", "QuaternionData")
        OTHER -> listOf("SignificantMotionData")
        TRIP_CONTEXT -> listOf("LocationData", "StateData", "ActivityData", "GeofenceData")
        EVENTS -> listOf("EventData", "InfractionData")
    }
}
