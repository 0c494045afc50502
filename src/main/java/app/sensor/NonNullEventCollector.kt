package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * On every incoming event, emits the value produced by [dataSource] downstream when it is not null.
 *
 * @property downstream The collector that receives the produced values.
 * @property dataSource The source of the values that are emitted.
 * @constructor Creates a new instance of [NonNullEventCollector]
 */
class NonNullEventCollector(
    private val downstream: FlowCollector<HeartbeatTrigger?>,
    private val dataSource: HeartbeatGenerator
) : FlowCollector<ConfiguredState> {
    /**
     * The event's content is ignored and only triggers a fresh heartbeat. When the heartbeat is
     * null nothing is emitted, so downstream never receives null.
     */
    override suspend fun emit(value: ConfiguredState) {
        // Should only push non-null data
        dataSource.createHeartbeat()?.let {
            downstream.emit(it)
        }
    }
}
