/*
 * Forwards each reading downstream, paired with the same mode given at construction.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class PairingCollector(
    private val downstream: FlowCollector<Pair<SensorReading, ConfiguredMode>>,
    private val config: ConfiguredMode
) : FlowCollector<SensorReading> {
    override suspend fun emit(value: SensorReading) {
        downstream.emit(value to config)
    }

}
