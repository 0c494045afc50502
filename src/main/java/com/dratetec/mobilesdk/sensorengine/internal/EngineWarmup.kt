/*
 * Suspend block that reads the holder's current engine when the coroutine runs and calls start on
 * it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngineController2
import app.sensor.SensorEngineCore
import kotlinx.coroutines.CoroutineScope

internal class EngineWarmup(private val holder: SensorEngineController2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val engine: SensorEngineCore = holder.engine
        engine.start()
    }
}
