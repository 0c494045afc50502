package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** The telephony call state, as handed to the filter engine. */
data class TelephoneTuple(
    @field:SerializedName("ts") val ts: Long,
    @field:SerializedName("call_state") val callState: CallState,
) : Tuple, NamedValue {
    override fun name(): String = "telephone"

    /** TelephonyManager.CALL_STATE_IDLE, _RINGING and _OFFHOOK; UNKNOWN for any other code. */
    enum class CallState { IDLE, RINGING, OFFHOOK, UNKNOWN }
}
