package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.annotations.SerializedName

/** One batch of activity recognition predictions, stored in the ActivityData table. */
data class ActivityRecognitionData(
    @field:SerializedName("tracking_config_version") val trackingConfigVersion: String?,
    @field:SerializedName("predictions") val predictions: List<Predictions>,
    @field:SerializedName("time_unix_epoch") val time: Long,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @field:SerializedName("battery_level") override val batteryLevel: Float,
    @Transient val id: Long,
) : BaseData(), Battery, PersistsState, Persisted, StateAffecting {
    /** One detected activity type with its confidence (0 to 100). */
    data class Predictions(
        @field:SerializedName("type") val activityType: String,
        @field:SerializedName("confidence") val confidence: Int,
    )
}
