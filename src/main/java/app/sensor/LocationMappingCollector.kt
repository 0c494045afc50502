/*
 * Converts each recorded location value with the mapper's converter before passing it downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

internal class LocationMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mapper: ConvertingFlowSource
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a RecordedLocationData fails the cast and throws.
        downstream.emit(mapper.converter.fromLocation(value as RecordedLocationData))
    }
}
