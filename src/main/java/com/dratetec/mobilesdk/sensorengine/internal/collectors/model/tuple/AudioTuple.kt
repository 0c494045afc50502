package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** The audio output route, volume, playback and mode of the phone, as handed to the filter engine. */
data class AudioTuple(
    @field:SerializedName("route") val route: AudioRoute,
    @field:SerializedName("output_volume") val outputVolume: Int,
    @field:SerializedName("music_active") val musicActive: Boolean,
    @field:SerializedName("mode") val mode: AudioMode,
    @field:SerializedName("ts") val ts: Long,
) : Tuple, NamedValue {
    override fun name(): String = "audio"

    enum class AudioRoute { HEADPHONES, SPEAKERPHONE, BLUETOOTHA_2DP, BLUETOOTH_HEADSET, DEFAULT }

    enum class AudioMode { NORMAL, RINGTONE, IN_CALL, IN_COMMUNICATION, CALL_SCREENING, UNKNOWN }
}
