/*
 * Converts each recorded location through the source's converter and forwards the converted value
 * downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

internal class LocationDataMapper(
    private val downstream: FlowCollector<Any?>,
    private val mapper: ConvertingFlowSource
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value passes the nullable cast and reaches fromLocation as null; a non-null value
        // of another type throws ClassCastException.
        val emitValue = mapper.converter.fromLocation(value as RecordedLocationData?)
        downstream.emit(emitValue)
    }
}
