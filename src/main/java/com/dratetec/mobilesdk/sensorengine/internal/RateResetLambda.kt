/*
 * Flow completion handler that sets the holder's sensor rate to 0. It does this whether the flow
 * ended normally, with an error or by cancellation, because error is never checked.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorHolder
import kotlinx.coroutines.flow.FlowCollector

internal class RateResetLambda(private val sensorHolder: SensorHolder) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        this.sensorHolder.sensor.setRate(0)
    }
}
