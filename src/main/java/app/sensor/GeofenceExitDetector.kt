/*
 * Checks each incoming reading against a circular geofence centred on a fixed reference reading.
 * When a reading lies outside it, the detector asks the reporter to build geofence data and emits
 * that downstream. Inside or too-imprecise readings emit nothing, and only the inside case is
 * logged.
 */
package app.sensor

import app.sensor.LogBroadcaster
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Detects when a geolocation point lies outside a configured geofence and emits the
 * corresponding exit event.
 */
internal class GeofenceExitDetector(
    private val geofenceReporter: GeofenceCollector,
    private val geofence: GeofenceConfiguration,
    private val location: SensorReading2,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The unchecked cast means any value that is not a non-null SensorReading2 throws instead
        // of being skipped.
        val value = value as SensorReading2
        // Points with a variance above 50 are ignored.
        val geofenceData = if (value.variance <= 50f) {
            val distance = value.distanceTo(location)
            // The threshold is widened by both readings' variance, so uncertainty in either point
            // alone cannot trigger an exit; e.g. radius 100, reference variance 10 and point
            // variance 20 give 130, so a distance of 140 exits and exactly 130 stays inside.
            val geofenceRadius: Float = geofence.circularRadiusMeters +
                location.variance +
                value.variance
            if (distance > geofenceRadius) {
                LogBroadcaster.logDebug(
                    geofenceReporter::class.java.simpleName,
                    "Manual geofence exit triggered",
                    emptyMap(),
                )
                // Arguments: request id, radius, last inside location, detection point, detection
                // method, distance.
                geofenceReporter.buildGeofenceData(
                    geofence.requestId,
                    geofence.circularRadiusMeters,
                    location,
                    value,
                    "manual",
                    distance,
                )
            } else {
                LogBroadcaster.logDebug(
                    geofenceReporter::class.java.simpleName,
                    "Received location point inside geofence",
                    emptyMap(),
                )
                null
            }
        } else {
            null
        }

        // Null stands for both the too-imprecise case and the inside case, so neither reaches
        // downstream.
        if (geofenceData != null) {
            downstream.emit(geofenceData)
        }
    }
}
