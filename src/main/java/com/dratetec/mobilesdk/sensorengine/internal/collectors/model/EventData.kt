package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** A named diagnostic event with its values as a JSON object, stored in the EventData table. */
data class EventData(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("values") val values: JsonObject?,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : BaseData(), Persisted {
    @Transient
    var id: Long = 0L
}
