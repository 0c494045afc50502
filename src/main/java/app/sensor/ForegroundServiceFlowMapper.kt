package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.GeofenceState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowMapper case 6: turns the wake-up geofence state of [ForegroundServiceController]'s planter
 * into whether the geofence is planted (null, Planting and NotPlanted give false).
 */
internal class ForegroundServiceFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val controller: ForegroundServiceController,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value as GeofenceState? == GeofenceState.Planted)
    }
}
