package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceManager
import app.sensor.LocationClientProvider2
import com.google.android.gms.location.FusedLocationProviderClient

/**
 * Gets GeofenceManager's fused location client on first use; null without Play Services, and then
 * no instant geofence is planted.
 */
internal class LocationClientInitializer(
    private val provider: LocationClientProvider2,
    private val owner: GeofenceManager,
) : () -> FusedLocationProviderClient? {
    override fun invoke(): FusedLocationProviderClient? = provider.locationClient
}
