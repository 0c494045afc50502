/*
 * Lets through only recorded locations whose stream is B or unset, and drops all others before
 * they reach downstream.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import kotlinx.coroutines.flow.FlowCollector

internal class RecordedLocationStreamFilter(
    private val downstream: FlowCollector<RecordedLocationData?>
) : FlowCollector<RecordedLocationData> {

    override suspend fun emit(value: RecordedLocationData) {
        val streamType = value.stream
        // Example: a stream of B or null falls through to emit, while any other
        // RecordedLocationStream value returns early without emitting.
        if (streamType != RecordedLocationStream.B && streamType != null) return
        downstream.emit(value)
    }
}
