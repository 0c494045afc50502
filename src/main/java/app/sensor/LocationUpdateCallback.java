package app.sensor;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards each fused-location result into locationChannel as an AndroidLocation.
 */
public final class LocationUpdateCallback extends LocationCallback {

    public final kotlinx.coroutines.channels.m_2 locationChannel;

    public LocationUpdateCallback(kotlinx.coroutines.channels.m_2 locationChannel) {
        this.locationChannel = locationChannel;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        checks.Checks.checkNotNullParameter(locationResult, "locationResult");

        // Null entries in the result are skipped. Each non-null location is wrapped and sent in
        // list order.
        for (final Location location : (Iterable<Location>) locationResult.a) {
            if (location != null) {
                final AndroidLocation locationDumper = new AndroidLocation(location);
                helpers.HashUtil.checkNotNullExpressionValue(
                        ((kotlinx.coroutines.channels.l_2) locationChannel).d.r(locationDumper),
                        "locationListener.fusedLocationFlow");
            }
        }
    }
}
