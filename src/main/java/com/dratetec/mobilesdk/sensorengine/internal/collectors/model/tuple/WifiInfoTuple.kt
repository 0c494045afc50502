package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** The connected Wi-Fi network's SSID, signal strength and channel, as handed to the filter engine. */
data class WifiInfoTuple(
    @field:SerializedName("ssid") val ssid: String,
    @field:SerializedName("rssi") val rssi: Int?,
    @field:SerializedName("channel") val channel: Int?,
    @field:SerializedName("ts") val timestamp: Long,
) : Tuple, NamedValue {
    override fun name(): String = "wifi_info"
}
