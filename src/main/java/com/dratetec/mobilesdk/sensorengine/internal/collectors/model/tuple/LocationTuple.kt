package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorData

/**
 * One location fix as handed to the filter engine and the sensor flow: [timestamp] in epoch
 * milliseconds; the three extra accuracies are null where the platform gives none; [isFused] is
 * false for a raw GPS fix.
 */
data class LocationTuple(
    val timestamp: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Double,
    val speed: Double,
    val bearing: Double,
    val verticalAccuracy: Double?,
    val speedAccuracy: Double?,
    val bearingAccuracy: Double?,
    val isFused: Boolean,
) : BaseData(), Tuple, app.sensor.TupleSource, CollectorData {
    /** The tuple the filter-engine writers hand on: the fix itself. */
    override fun readTuple(): Tuple = this
}
