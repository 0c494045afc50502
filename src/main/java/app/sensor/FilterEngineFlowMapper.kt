package app.sensor

import app.config.IntHashUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowMapper case 12: turns each SDK configuration into the filter engine settings that
 * [FilterEngineStarter]'s configurator builds for it, with the recording configuration that the
 * engine configuration and the SDK configuration give. Only an engine whose state machine runs
 * gets settings (as in SensorEngine2.enableSensorEngine).
 */
internal class FilterEngineFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val starter: FilterEngineStarter,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val sdkConfiguration = value as Map<String, *>
        val configuration = starter.initConfiguration
        val recordingConfiguration =
            EngineConfigFactory.create(configuration, sdkConfiguration, configuration.enableExperimentalSemlAlgorithms)
        if (IntHashUtil.shouldApplyConfig(recordingConfiguration.runStateMachine)) {
            downstream.emit(starter.filterEngineConfigurator.createSession(recordingConfiguration, sdkConfiguration))
        }
    }
}
