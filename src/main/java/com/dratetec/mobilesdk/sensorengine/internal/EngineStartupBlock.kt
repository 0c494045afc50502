package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DataStoreConfig
import app.sensor.SensorEngine2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The one-time startup of the engine (SensorEngine2.runEngineStartup): stops a foreground service
 * left from an earlier process, starts metric collection, prepares the state data store, runs the
 * records' save loop into the engine database, keeps the driving state (drive sessions) current,
 * collects the heartbeat triggers and runs crash detection (the impact reporter), side by side.
 * Returns when all of them have ended.
 */
internal class EngineStartupBlock(
    private val engine: SensorEngine2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { SensorWarmupLambda(engine).invoke(this) }
        scope.launch { StartupLambda(engine).run() }
        scope.launch { engine.stateDataInserter.initialize() }
        scope.launch { engine.dataStore.saveEvent(DataStoreConfig()) }
        scope.launch { engine.drivingState.flush() }
        scope.launch { engine.heartbeatCoordinator.flush() }
        scope.launch { engine.impactReporter.run() }
    }
}
