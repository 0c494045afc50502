package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

class LocationMapper(
    private val downstream: FlowCollector<BaseData?>,
    private val locationConverter: LocationStateSource,
) : FlowCollector<GeoPoint> {
    override suspend fun emit(value: GeoPoint) {
        // Each point goes through the converter, tagged with LocationStateSource, and the result
        // is forwarded.
        downstream.emit(locationConverter.dataConverter.convert(value, LocationStateSource::class))
    }
}
