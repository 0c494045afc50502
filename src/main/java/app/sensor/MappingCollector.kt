package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val downstream: FlowCollector<Event>,
    private val converter: FlowEventConverter,
) : FlowCollector<SensorEventRecord> {
    override suspend fun emit(value: SensorEventRecord) {
        // Each record is converted and passed on one-to-one, in arrival order.
        val event = converter.mapper.convert(value)
        downstream.emit(event)
    }
}
