/*
 * Predicate over AbstractNoOp values that returns true for AccelerometerConfiguration or
 * GyroscopeConfiguration instances and false for every other subtype.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.AbstractNoOp
import app.sensor.AccelerometerConfiguration
import app.sensor.GyroscopeConfiguration

internal object EventTypeFilter : Function1<AbstractNoOp, Boolean> {
    override fun invoke(args: AbstractNoOp): Boolean {
        return (args is AccelerometerConfiguration || args is GyroscopeConfiguration)
    }
}
