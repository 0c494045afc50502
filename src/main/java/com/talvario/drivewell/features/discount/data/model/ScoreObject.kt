package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's current driving score, overall and per risk category. A null category has no data.
 */
data class ScoreObject(
    @SerializedName("overall") val overall: Double? = null,
    @SerializedName("accel") val accel: Double? = null,
    @SerializedName("brake") val brake: Double? = null,
    @SerializedName("turn") val turn: Double? = null,
    @SerializedName("distraction") val distraction: Double? = null,
    @SerializedName("speeding") val speeding: Double? = null,
)
