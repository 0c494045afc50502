/*
 * Converts a SensorEvent to BaseData using the owner's config. Any Throwable, Errors included, is
 * reported through BaseSensorConverter.reportError, and null is returned instead of throwing.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import app.sensor.BaseSensorConverter
import functions.Function1Like

internal class SensorEventMapper(private val owner: BaseSensorConverter) :
    Function1Like<SensorEvent, BaseData?> {
    override operator fun invoke(args: SensorEvent): BaseData? {
        try {
            // getConfig is called on every event, so a config change takes effect from the next
            // conversion onward.
            val data = with(owner) { owner.getConfig().toData(args) }
            return data
        } catch (e: Throwable) {
            BaseSensorConverter.reportError(owner, e)
            return null
        }
    }
}
