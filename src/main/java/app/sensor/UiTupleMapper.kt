/*
 * Wraps each UI event in a UiTuple stamped with the current time from the context's filter engine
 * time provider and emits it downstream, one tuple per event.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.FlowCollector

class UiTupleMapper(
    private val downstream: FlowCollector<UiTuple>,
    private val uiEventContext: ScreenStateFlowProvider,
) : FlowCollector<UiTuple.UiEvent> {
    override suspend fun emit(value: UiTuple.UiEvent) {
        downstream.emit(
            UiTuple(
                ts = uiEventContext.filterEngineTimeProvider.currentTime(),
                uiEvent = value,
            ),
        )
    }
}
