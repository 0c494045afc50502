/*
 * Bridges fused location callbacks into a coroutine channel. Each non-null location in a result is
 * wrapped as AndroidLocation and sent to the producer scope, in the order the result lists them.
 */
package app.sensor;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {

    public final kotlinx.coroutines.channels.ProducerScope locationChannel;

    public LocationUpdateCallback(kotlinx.coroutines.channels.ProducerScope locationChannel) {
        this.locationChannel = locationChannel;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        checks.Checks.checkNotNullParameter(locationResult, "locationResult");

        // A single result can carry several locations; null entries are skipped.
        for (final Location location : (Iterable<Location>) locationResult.getLocations()) {
            if (location != null) {
                final AndroidLocation locationDumper = new AndroidLocation(location);
                // trySendBlocking holds this callback thread while the channel cannot accept the
                // element, so a slow collector delays later callbacks.
                helpers.HashUtil.checkNotNullExpressionValue(
                        kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(locationChannel, locationDumper),
                        "locationListener.fusedLocationFlow");
            }
        }
    }
}
