package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import sensor.BaseSensorConverter

internal class SensorEventMapper(private val owner: BaseSensorConverter) :
    Function1<SensorEvent, BaseData?> {
    override operator fun invoke(args: SensorEvent): BaseData? {
        // Any Throwable from conversion is reported and turned into null, so one bad event never
        // throws out of the mapper.
        try {
            val data = owner.toData(owner.getConfig(), args)
            return data
        } catch (e: Throwable) {
            BaseSensorConverter.reportError(owner, e)
            return null
        }
    }
}
