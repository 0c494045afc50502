package app.sensor

import app.sensor.LogBroadcaster
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Detects when a geolocation point lies outside a configured geofence and emits the
 * corresponding exit event.
 */
internal class GeofenceExitDetector(
    private val geofenceReporter: GeofenceEventFactory,
    private val geofence: GeofenceRegion,
    private val location: GeoPoint,
    private val downstream: FlowCollector<GeofenceData>,
) : FlowCollector<GeoPoint> {

    override suspend fun emit(value: GeoPoint) {
        // Points with a variance above 50 are ignored.
        val geofenceData = if (value.variance <= 50f) {
            val distance = value.distanceTo(location)
            // Both points' variances widen the radius, so imprecise fixes near the edge don't
            // count as exits. For example, a 100 m radius with variances 10 and 20 gives 130 m.
            val geofenceRadius: Float = geofence.circularRadiusMeters +
                location.variance +
                value.variance
            if (distance > geofenceRadius) {
                LogBroadcaster.logDebug(
                    tag = geofenceReporter::class.java.simpleName,
                    message = "Manual geofence exit triggered",
                    fields = emptyMap(),
                )
                geofenceReporter.buildGeofenceData(
                    requestId = geofence.requestId,
                    radius = geofence.circularRadiusMeters,
                    lastInsideLocation = location,
                    pointForDetection = value,
                    detectionMethod = "manual",
                    distanceToPolygon = distance,
                )
            } else {
                LogBroadcaster.logDebug(
                    tag = geofenceReporter::class.java.simpleName,
                    message = "Received location point inside geofence",
                    fields = emptyMap(),
                )
                null
            }
        } else {
            // Imprecise points are dropped without logging.
            null
        }

        // Only exits reach downstream. Points inside the geofence and imprecise points emit
        // nothing.
        if (geofenceData != null) {
            downstream.emit(geofenceData)
        }
    }
}
