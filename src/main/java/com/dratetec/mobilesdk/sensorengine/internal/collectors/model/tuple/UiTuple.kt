package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** A screen on/off and lock change, as handed to the filter engine. */
data class UiTuple(
    @field:SerializedName("ts") val ts: Long,
    @field:SerializedName("ui_event") val uiEvent: UiEvent,
) : Tuple, NamedValue {
    override fun name(): String = "ui"

    enum class UiEvent { SCREEN_ON_LOCKED, SCREEN_ON_UNLOCKED, SCREEN_OFF_LOCKED, SCREEN_OFF_UNLOCKED }
}
