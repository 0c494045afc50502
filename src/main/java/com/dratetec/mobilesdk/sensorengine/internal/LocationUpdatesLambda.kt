package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataSource
import app.sensor.LocationUpdateCallback
import app.sensor.SensorReading

import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers for location updates delivered to the producer channel and waits until the channel
 * is closed.
 *
 * @property client managed fused location API client
 * @property requestSettings configuration for location updates
 * @property looperProvider instance that can provide [Looper] to execute the updates on
 */
class LocationUpdatesLambda(
    private val client: FusedLocationProviderClient,
    private val requestSettings: SensorReading,
    private val looperProvider: LocationDataSource,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        // This same instance must be handed to removal in awaitClose, or the registration would
        // not be undone.
        val callback = LocationUpdateCallback(channel)

        val locationRequest =
            with(this.requestSettings) {
                // Hertz settings become millisecond periods; the Builder checks each value and
                // applies the implicit minimum interval and the interval floor of the max delay.
                LocationRequest.Builder(intValue(), hertzToMillis(getValue()))
                    .setMinUpdateIntervalMillis(hertzToMillis(firstDouble()))
                    .setMinUpdateDistanceMeters(secondFloat())
                    .setMaxUpdateDelayMillis(hertzToMillis(secondDouble()))
                    .setWaitForAccurateLocation(true)
                    .build()
            }

        // Fetched on each invoke; location callbacks run on this looper's thread.
        val looper = this.looperProvider.handlerProvider.handler.looper
        this.client.requestLocationUpdates(
            locationRequest,
            callback,
            looper,
        )

        // Remove callback when flow is closed
        channel.awaitClose {
            // Runs once the channel closes or the collector is cancelled; awaitClose keeps the
            // producer suspended until then.
            this.client.removeLocationUpdates(callback)
        }
    }
}

/** A rate in hertz as a period in milliseconds (-1 stays -1, 0 stays 0), as ActivityUpdatesFlow does. */
private fun hertzToMillis(hertz: Double): Long =
    if (hertz == -1.0) -1L else if (hertz == 0.0) 0L else kotlin.math.floor(1.0 / hertz * 1000.0).toLong()
