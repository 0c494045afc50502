package app.sensor

import inject.LazyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sensorengine.SensorEngineSdkConfiguration

/**
 * Hands the engine's current-config holder (the currentConfigPublisher that the engine and its
 * state factories read) the recording configuration made from the engine configuration and each
 * configuration the SDK holds. While the engine runs, a changed configuration restarts it
 * (disable, publish, enable), so the new one takes effect.
 */
internal class CurrentConfigPublisher(
    private val engine: SensorEngine2,
    private val currentConfigPublisher: EventHandler,
    private val initConfiguration: InternalEngineConfiguration,
    private val sdkConfiguration: SensorEngineSdkConfiguration,
    private val sensorFlowWrapper: LazyProvider<SensorFlowListener>,
) {
    private var current: RecordingConfiguration? = null

    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        sdkConfiguration.configurationFlow().collect { sdkConfig ->
            val next = EngineConfigFactory.create(initConfiguration, sdkConfig, sensorFlowWrapper.get().isActive)
            if (next != current) {
                val restart = current != null && engine.isRunning
                if (restart) engine.enableSensorEngine(false)
                current = next
                currentConfigPublisher.handleEvent(next)
                if (restart) engine.enableSensorEngine(true)
            }
        }
    }
}
