package com.dratetec.mobilesdk.sensorengine.internal

import android.location.LocationManager
import app.sensor.LocationDataSource
import app.sensor.LocationUpdateListener
import app.sensor.SensorReading
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Body of the LocationManager location flow (used when there is no fused client, and for passive
 * updates): registers one [LocationUpdateListener] for each provider that [config] enables (first
 * flag gps, second network, third passive) and the device has, and removes it when the flow closes.
 */
class LocationManagerUpdates(
    private val config: SensorReading,
    private val owner: LocationDataSource,
    private val locationManager: LocationManager,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        val providers = ArrayList<String>()
        if (config.firstFlag()) providers.add(LocationManager.GPS_PROVIDER)
        if (config.secondFlag()) providers.add(LocationManager.NETWORK_PROVIDER)
        if (config.thirdFlag()) providers.add(LocationManager.PASSIVE_PROVIDER)
        val listener = LocationUpdateListener(channel, providers, owner)
        val hertz = config.value
        val minTimeMillis = if (hertz <= 0.0) 0L else kotlin.math.floor(1000.0 / hertz).toLong()
        val looper = owner.handlerProvider.handler.looper
        for (provider in providers) {
            if (locationManager.allProviders.contains(provider)) {
                // Throws SecurityException without the location permission; the flow fails then.
                try {
                    locationManager.requestLocationUpdates(provider, minTimeMillis, config.secondFloat(), listener, looper)
                } catch (e: Throwable) {
                    locationManager.removeUpdates(listener)
                    throw e
                }
            }
        }
        channel.awaitClose { locationManager.removeUpdates(listener) }
    }
}
