package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngine2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The one-time startup of the engine (SensorEngine2.runEngineStartup): stops a foreground service
 * left from an earlier process, starts metric collection and prepares the state data store, side
 * by side. Returns when all three have ended.
 */
internal class EngineStartupBlock(
    private val engine: SensorEngine2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { SensorWarmupLambda(engine).invoke(this) }
        scope.launch { StartupLambda(engine).run() }
        scope.launch { engine.stateDataInserter.initialize() }
    }
}
