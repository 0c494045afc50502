/*
 * Applies the listener function to each SensorEvent and forwards whatever it returns, unchanged,
 * to the downstream collector.
 */
package app.sensor

import android.hardware.SensorEvent
import functions.Function1Like
import kotlinx.coroutines.flow.FlowCollector

class SensorEventTransform(
    private val delegate: FlowCollector<Any?>,
    private val listener: Function1Like<SensorEvent, Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit(listener.invoke(value as SensorEvent))
    }
}
