package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationDataSource
import app.sensor.LocationUpdateCallback
import app.sensor.SensorReading

import util.CommonUtils

import android.os.Looper
import android.os.WorkSource

import com.google.android.gms.internal.location.e_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.c_2

import kotlin.math.min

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
    private val client: c_2,
    private val requestSettings: SensorReading,
    private val looperProvider: LocationDataSource,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        // This same instance must be handed to removal in awaitClose, or the registration would
        // not be undone.
        val callback = LocationUpdateCallback(channel = channel)

        val locationRequest =
            with(this.requestSettings) {
                // Priority
                val priority = accuracyPriority
                // Interval
                val intervalMillis = CommonUtils.toMillis(interval)
                CommonUtils.requireArgument("intervalMillis must be greater than or equal to 0", intervalMillis >= 0L)
                CommonUtils.requirePriority(priority)
                // Minimum interval (allow implicit values)
                var minUpdateIntervalMillis = CommonUtils.toMillis(minUpdateInterval)
                // -1 is the only negative value accepted; it means unspecified and is replaced by
                // intervalMillis below.
                CommonUtils.requireArgument(
                    "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
                    minUpdateIntervalMillis == -1L || minUpdateIntervalMillis >= 0L,
                )
                // Minimum distance
                val minDistance = minDistanceMeters
                CommonUtils.requireArgument("minUpdateDistanceMeters must be greater than or equal to 0", minDistance >= 0F)
                // Max delay
                val maxDelaySeconds = CommonUtils.toMillis(maxUpdateDelay)
                // Example: maxUpdateDelay 0 with a 10000 ms interval yields a max update delay of
                // 10000 ms below.
                CommonUtils.requireArgument("maxUpdateDelayMillis must be greater than or equal to 0", maxDelaySeconds >= 0L)
                // The implicit (=unspecified) min update interval is 'intervalMillis' ...
                if (minUpdateIntervalMillis == -1L) {
                    // Example with intervalMillis 10000: unspecified gives 10000; explicit 15000
                    // is capped to 10000, but stays 15000 with priority 105.
                    minUpdateIntervalMillis = intervalMillis
                } else if (priority != 105) { // ...except for PRIORITY_PASSIVE when passed an explicit value
                    // Non-passive explicit minimum interval is capped by intervalMillis
                    minUpdateIntervalMillis = min(
                        minUpdateIntervalMillis,
                        intervalMillis,
                    )
                }

                // Max update delay is at least 'intervalMillis'
                val maxUpdateDelayMillis = maxOf(
                    maxDelaySeconds,
                    intervalMillis,
                )
                // With the largest duration and update count, the request never ends by time or
                // count; updates continue until the callback is removed.
                val durationMillis: Long = Long.MAX_VALUE
                val maxUpdates = Int.MAX_VALUE
                val isLowAccuracyLocation =
                    if (-1L == -1L) {
                        intervalMillis
                    } else {
                        -1L
                    }
                val source = WorkSource(null)
                LocationRequest(
                    priority,
                    intervalMillis,
                    minUpdateIntervalMillis,
                    maxUpdateDelayMillis,
                    durationMillis,
                    Long.MAX_VALUE,
                    maxUpdates,
                    minDistance,
                    true,
                    isLowAccuracyLocation,
                    0,
                    0,
                    false,
                    source,
                    null,
                )
            }

        // Fetched on each invoke; location callbacks run on this looper's thread.
        val looper = this.looperProvider.handlerProvider.get().getLooper()
        (this.client as e_2).f(
            locationRequest,
            callback,
            looper,
        )

        // Remove callback when flow is closed
        channel.awaitClose {
            // Runs once the channel closes or the collector is cancelled; awaitClose keeps the
            // producer suspended until then.
            this.client.h(callback)
        }
    }
}
