package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/**
 * What the phone knew when an impact was reported: how long the current drive had lasted (null
 * when not driving), at filter-engine time [ts].
 */
data class AuxiliaryPhoneImpactDataTuple(
    @field:SerializedName("driving_state_session_duration_s") val drivingStateSessionDurationSeconds: Long?,
    @field:SerializedName("ts") val ts: Long,
) : Tuple, NamedValue {
    override fun name(): String = "auxiliary_phone_impact_data"
}
