/*
 * Wraps a SensorEngine, serializing enabling and reconfiguration under one mutex and delegating
 * every flow getter to the wrapped engine. Enabling builds a RecordingConfiguration from the
 * static config, the first sensor-flow map and the listener's active flag, while disabling clears
 * it. Each change of the stored configuration to a new non-null value notifies the event handler.
 * runCollection starts a check that restarts the engine when the rebuilt configuration differs
 * from the stored one.
 */
package app.sensor

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.properties.Delegates

/**
 * Helper class that manages SensorEngine states.
 * Applies any configuration updates downstream to SensorEngine.
 *
 * @see SensorEngine
 */
internal class SensorEngineController2(
    private val engine: SensorEngine,
    private val eventHandler: EventHandler,
    private val recordingConfig: InternalEngineConfiguration,
    private val sensorFlowProvider: SensorFlowProvider,
    private val preferences: LazyProvider<SensorFlowListener>
) : SensorEngine {

    /**
     * Guards enabled and currentConfig so that setEnabled and applyConfig cannot interleave.
     */
    private val mutex = Mutex()
    private var enabled = false
    /**
     * Setting null or an equal value sends no event, so disabling produces no notification.
     */
    private var currentConfig: RecordingConfiguration? by Delegates.observable(null) { _, previous, current ->
        if (current != null && previous != current) {
            eventHandler.notify(
                ConfigurationUpdateEvent(
                    current.newState.asAndroidSdkEvent()
                )
            )
        }
    }

    override suspend fun setEnabled(value: Boolean) = this.mutex.withLock {
        LogBroadcaster.logInfo(this::class.java.simpleName, "enableSensorEngine", mapOf("value" to value.toString()))
        enabled = value
        // The config is stored before the engine call, so the update event fires before the engine
        // is enabled.
        currentConfig = if (enabled) buildState() else null
        engine.setEnabled(enabled)
    }

    /**
     * Restarts the engine when the freshly built configuration differs from the current one.
     */
    private suspend fun applyConfig() {
        mutex.withLock {
            if (!enabled) {
                return
            }

            val previous = currentConfig
            val current = buildState()

            // Equal configurations skip the restart, so a runCollection call only restarts the
            // engine on a real change.
            if (current == previous) {
                return
            }

            LogBroadcaster.logDebug(this::class.java.simpleName, "Restarting engine to apply new config")
            engine.setEnabled(false)
            currentConfig = current
            engine.setEnabled(true)
        }
    }

    private suspend fun buildState(): RecordingConfiguration {
        return RecordingConfiguration.create(
            recordingConfig,
            sensorFlowProvider.getFlow().first() ?: emptyMap(),
            preferences.get().isActive(),
        )
    }


    override suspend fun runCollection() = coroutineScope {
        // applyConfig runs concurrently with engine.runCollection, and the scope returns only
        // after both finish.
        launch { applyConfig() }
        engine.runCollection()
    }

    override fun getCollectorFlow() = engine.getCollectorFlow()

    override fun getStateFlow() = engine.getStateFlow()

    override fun getMetricsFlow() = engine.getMetricsFlow()

    override fun getSensorFlow() = engine.getSensorFlow()

    override fun getLocationFlow() = engine.getLocationFlow()

    override fun getMotionFlow() = engine.getMotionFlow()

    override fun getBatteryFlow() = engine.getBatteryFlow()

    override fun getNetworkFlow() = engine.getNetworkFlow()

    override fun getAudioFlow() = engine.getAudioFlow()

    override fun getPressureFlow() = engine.getPressureFlow()

    override fun getLightFlow() = engine.getLightFlow()
}
