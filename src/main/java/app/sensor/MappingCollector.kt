/*
 * Converts each StateConfigParams through the converter's state configurator and forwards the
 * resulting ConfiguredState downstream, one emission per input.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val downstream: FlowCollector<ConfiguredState>,
    private val converter: ModeManager,
) : FlowCollector<StateConfigParams> {
    override suspend fun emit(value: StateConfigParams) {
        val event = converter.stateConfigurator.createSensorFlow(value)
        downstream.emit(event)
    }
}
