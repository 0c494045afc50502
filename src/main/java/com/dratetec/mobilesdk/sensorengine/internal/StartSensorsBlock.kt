package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CollectorAdapter
import app.sensor.SensorStarter
import kotlinx.coroutines.CoroutineScope

/**
 * SensorStarter.start's body: hands every change of the collector states (the map of collector
 * class to state) to the sensor-flow listener as the set of started sensors (CollectorAdapter 4).
 */
internal class StartSensorsBlock(private val starter: SensorStarter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        starter.collectorStateTracker.collectorsFlow.collect(CollectorAdapter(4, starter))
    }
}
