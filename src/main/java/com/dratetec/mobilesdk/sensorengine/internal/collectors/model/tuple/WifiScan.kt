package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** One access point of a Wi-Fi scan; connected is true only for the network the phone is on. */
data class WifiScan(
    @field:SerializedName("bssid") val bssid: String?,
    @field:SerializedName("ssid") val ssid: String?,
    @field:SerializedName("level") val level: Int,
    @field:SerializedName("frequency") val frequency: Int,
    @field:SerializedName("connected") val connected: Boolean?,
)
