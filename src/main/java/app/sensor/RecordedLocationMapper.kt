/*
 * Converts each RecordedLocationData through the ConvertingFlowSource's converter and forwards the
 * result.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

class RecordedLocationMapper(
    private val delegate: FlowCollector<Any?>,
    private val converter: ConvertingFlowSource,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for other types and smart-casts value for fromLocation.
        value as RecordedLocationData
        delegate.emit(converter.converter.fromLocation(value))
    }
}
