/*
 * Emits the combiner of each pair of consecutive values, keeping the previous raw input in the
 * shared accumulator; the first value only seeds it.
 */
package app.sensor

import sentinel.Sentinels
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ScanAccumulator(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val upstream: FlowCollector<Any?>,
    private val combiner: (Any?, Any?) -> Any?
) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
        val reset = accumulator.element
        // Nothing is emitted until a previous value has been stored.
        if (reset !== Sentinels.UNSET) {
            upstream.emit(combiner(reset, value))
        }
        // The input, not the combined result, is stored, so inputs 1, 2, 3 give combiner(1,2) and
        // then combiner(2,3).
        accumulator.element = value
    }
}
