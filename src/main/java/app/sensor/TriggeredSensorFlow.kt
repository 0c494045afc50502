package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Recording spy of the trigger sensor: each trigger event the delegate's flow yields is handed to
 * recorderSink in its recorded form as it passes, then passed on unchanged.
 */
class TriggeredSensorFlow(
    val delegate: FlowSource4,
    val recorderSink: PayloadSink,
    val converter: TriggerEventMapper,
) : FlowSource4 {
    override fun flowFor(id: Int): Flow<*> =
        (delegate.flowFor(id) as Flow<Any?>).onEach { recorderSink.accept(converter.toRecorded(it as TimedValue)) }
}
