/*
 * Forwards only recorded locations from the PRIMARY stream and drops all others.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import kotlinx.coroutines.flow.FlowCollector

class RecordedLocationFilter(
    private val delegate: FlowCollector<RecordedLocationData>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as RecordedLocationData).also {
            // Every value must be a RecordedLocationData; otherwise the cast throws before the
            // stream check.
            if (it.stream() == RecordedLocationStream.PRIMARY) {
                delegate.emit(it)
            }
        }
    }
}
