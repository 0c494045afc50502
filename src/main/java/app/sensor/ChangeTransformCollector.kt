package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple
import kotlinx.coroutines.flow.FlowCollector

/** Stamps each changed call state into a [TelephoneTuple] with the filter engine's clock. */
internal class ChangeTransformCollector(
    private val downstream: FlowCollector<Any?>,
    private val source: PhoneStateSource,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(TelephoneTuple(source.filterEngineTimeProvider.currentTime(), value as TelephoneTuple.CallState))
    }
}
