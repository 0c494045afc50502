/*
 * Returns true only for configurations whose runtime type is UserAccelerationConfig or a subtype
 * of it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TupleConfiguration
import app.sensor.UserAccelerationConfig

internal object SensorFilterPredicate : (TupleConfiguration) -> Boolean {

    override fun invoke(it: TupleConfiguration) =
        it is UserAccelerationConfig
}
