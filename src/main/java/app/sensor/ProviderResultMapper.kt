/*
 * Turns each mode configuration parameter set into a mode through the manager's configurator and
 * emits that mode.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class ProviderResultMapper(
    private val downstream: FlowCollector<Any?>,
    private val resultConverter: ModeManager
) : FlowCollector<ModeConfigParams?> {

    override suspend fun emit(value: ModeConfigParams?) {
        // Null parameters go to createMode as they are, with no check here.
        val emitValue = resultConverter.modeConfigurator.createMode(value)
        downstream.emit(emitValue)
    }
}
