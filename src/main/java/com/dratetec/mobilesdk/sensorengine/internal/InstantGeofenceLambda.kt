package com.dratetec.mobilesdk.sensorengine.internal

import android.location.Location
import app.sensor.GeofenceManager
import app.sensor.LocationFailureLogger
import app.sensor.LogBroadcaster
import support.HashUtil
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.d_2

internal class InstantGeofenceLambda(val geofenceClient: GeofenceManager) :
    kotlin.jvm.functions.Function1<Location?, Unit> {
    /**
     * A null location plants no geofence; only an info message is logged.
     */
    override fun invoke(location: Location?) {
        if (location != null) {
            val builder = d_2()
            builder.a = "INSTANT_GEOFENCE"
            builder.c(GeofenceManager.GEOFENCE_DURATION)
            // The geofence is centred on the given latitude and longitude with radius 10_000.0f.
            builder.b(location.latitude, location.longitude, 10_000.0f)
            builder.b = 1
            builder.h = 0
            val geofence = builder.a()

            val list = listOf(geofence)
            // The list always holds exactly one geofence here, so this check cannot fail.
            HashUtil.requireCondition(
                "No geofence has been added to this request.",
                list.isNotEmpty()
            )
            val geofencingRequest = GeofencingRequest(null, ArrayList(list), 1)

            val pendingIntent = geofenceClient.pendingIntent
            // Request failures go to LocationFailureLogger instead of being thrown here.
            geofenceClient.geofencingClient.d(
                geofencingRequest,
                pendingIntent
            ).m(LocationFailureLogger(geofenceClient, 1))
        } else {
            LogBroadcaster.logInfo(geofenceClient.javaClass.getSimpleName(), "No last location", emptyMap(), null)
        }
    }
}
