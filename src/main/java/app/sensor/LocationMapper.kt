/*
 * Converts each SensorReading2 through locationConverter's data converter, passing the
 * LocationStateSource class along, and forwards the result downstream, one output per input.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

class LocationMapper(
    private val downstream: FlowCollector<BaseData?>,
    private val locationConverter: LocationStateSource,
) : FlowCollector<SensorReading2> {
    override suspend fun emit(value: SensorReading2) {
        downstream.emit(locationConverter.dataConverter.buildLocationData(value, LocationStateSource::class))
    }
}
