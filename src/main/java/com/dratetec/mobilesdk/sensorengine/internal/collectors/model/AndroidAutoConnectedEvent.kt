package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.NamedValue
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.google.gson.annotations.SerializedName

/** The phone entered car mode (Android Auto connected); the time is when the broadcast was handled. */
data class AndroidAutoConnectedEvent(
    @field:SerializedName("ts") val ts: Long,
) : Tuple, NamedValue {
    override fun name(): String = "android_auto_connected"
}
