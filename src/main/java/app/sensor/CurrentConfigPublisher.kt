package app.sensor

import inject.LazyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sensorengine.SensorEngineSdkConfiguration

/**
 * Hands the engine's current-config holder (the currentConfigPublisher that the engine and its
 * state factories read) the recording configuration made from the engine configuration and each
 * configuration the SDK holds. While the engine runs on another one, it restarts on the new one.
 */
internal class CurrentConfigPublisher(
    private val engine: SensorEngine2,
    private val currentConfigPublisher: EventHandler,
    private val initConfiguration: InternalEngineConfiguration,
    private val sdkConfiguration: SensorEngineSdkConfiguration,
    private val sensorFlowWrapper: LazyProvider<SensorFlowListener>,
) {
    /** Runs in the engine's scope, as the engine's job does, so the two see each other's changes in turn. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        sdkConfiguration.configurationFlow().collect { sdkConfig ->
            val next = EngineConfigFactory.create(initConfiguration, sdkConfig, sensorFlowWrapper.get().isActive)
            currentConfigPublisher.handleEvent(next)
            val running = engine.runningConfiguration
            if (running != null && running != next) engine.restart()
        }
    }
}
