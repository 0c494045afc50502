package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.flow.FlowCollector

internal class LocationDataMapper(
    private val downstream: FlowCollector<MappedLocation?>,
    private val mapper: RecordedLocationFlow
) : FlowCollector<RecordedLocationData?> {

    override suspend fun emit(value: RecordedLocationData?) {
        // A null record is passed to the converter as well. Its result, null or not, is forwarded.
        val emitValue = mapper.locationConverter.convert(value)
        downstream.emit(emitValue)
    }
}
