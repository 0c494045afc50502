package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** A change of the recording state (RecordingFlowSource), as handed to the filter engine. */
data class StateChangeTuple(
    @field:SerializedName("from") val from: String?,
    @field:SerializedName("to") val to: String?,
) : Tuple, NamedValue {
    override fun name(): String = "state_change"
}
