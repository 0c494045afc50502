package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** The phone's build description, part of a [ConfigTuple]. */
data class DeviceTuple(
    @field:SerializedName("manufacturer") val manufacturer: String?,
    @field:SerializedName("model") val model: String?,
    @field:SerializedName("brand") val brand: String?,
    @field:SerializedName("device") val device: String?,
    @field:SerializedName("product") val product: String?,
    @field:SerializedName("hardware") val hardware: String?,
    @field:SerializedName("release") val release: String?,
    @field:SerializedName("sdk_int") val sdkInt: String?,
    @field:SerializedName("build_id") val buildId: String?,
    @field:SerializedName("fingerprint") val fingerprint: String?,
    @field:SerializedName("play_services_version") val playServicesVersion: Int?,
)
