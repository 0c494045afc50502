/*
 * Turns a known location into a one-off geofence. For a non-null location it builds a circular
 * fence of 10,000 metres centred there and registers it through the manager's geofencing client
 * with the manager's pending intent. Registration failures go to a LocationFailureLogger. A null
 * location only logs an info message, and no fence is added.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.location.Location
import app.sensor.GeofenceManager
import app.sensor.LocationFailureLogger
import app.sensor.LogBroadcaster
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest

internal class InstantGeofenceLambda(val geofenceClient: GeofenceManager) :
    kotlin.jvm.functions.Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        if (location != null) {
            // The radius is in metres. A responsiveness of 0 asks for alerts with no added delay,
            // and the fence lapses after GEOFENCE_EXPIRY_MS.
            val geofence = Geofence.Builder()
                .setRequestId("INSTANT_GEOFENCE")
                .setExpirationDuration(GeofenceManager.GEOFENCE_EXPIRY_MS)
                .setCircularRegion(location.latitude, location.longitude, 10_000.0f)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .setNotificationResponsiveness(0)
                .build()

            // Initial trigger ENTER: the device is inside the fence, so it fires at once.
            val geofencingRequest = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(listOf(geofence))
                .build()

            val pendingIntent = geofenceClient.pendingIntent
            geofenceClient.geofencingClient.addGeofences(
                geofencingRequest,
                pendingIntent
            ).addOnFailureListener(LocationFailureLogger(geofenceClient, 1))
        } else {
            LogBroadcaster.logInfo(geofenceClient.javaClass.getSimpleName(), "No last location", emptyMap(), null)
        }
    }
}
