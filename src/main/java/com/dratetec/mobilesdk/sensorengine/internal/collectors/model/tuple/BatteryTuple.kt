/*
 * Carries one battery snapshot to the filter engine. Gson writes each field under its
 * SerializedName key, and technology is the only nullable field.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/** The extras of the sticky ACTION_BATTERY_CHANGED intent and the power-save mode, as handed to the filter engine. */
data class BatteryTuple(
    @field:SerializedName("level") val level: Int,
    @field:SerializedName("health") val health: Int,
    @field:SerializedName("plugged") val plugged: Int,
    @field:SerializedName("scale") val scale: Int,
    @field:SerializedName("present") val present: Boolean,
    @field:SerializedName("status") val status: Int,
    @field:SerializedName("technology") val technology: String?,
    @field:SerializedName("temperature") val temperature: Int,
    @field:SerializedName("voltage") val voltage: Int,
    @field:SerializedName("battery_low") val batteryLow: Boolean,
    @field:SerializedName("power_save_mode") val powerSaveMode: Boolean,
    @field:SerializedName("ts") val ts: Long,
) : Tuple, NamedValue {
    /**
     * The fixed name this tuple carries as a NamedValue; changing it renames the record for
     * anything that looks it up by that name.
     */
    override fun name(): String = "battery"
}
