/*
 * Wraps each number's positivity in a LocationRequest2 and forwards it downstream.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanMapper(private val downstream: FlowCollector<LocationRequest2>) :
    FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toInt truncates, so 0.9 yields false and 2.5 yields true.
        val booleanTuple = LocationRequest2(value.toInt() > 0)
        downstream.emit(booleanTuple)
    }
}
