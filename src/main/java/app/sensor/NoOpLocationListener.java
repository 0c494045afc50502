/*
 * A LocationListener that ignores every callback; the only work it does is null checks on the
 * provider name and the location.
 */
package app.sensor;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import checks.Checks;

public final class NoOpLocationListener implements LocationListener {
    /**
     * Accepts null arguments, while the other three callbacks reject a null provider or location.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public final void onProviderEnabled(String provider) {
        Checks.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Checks.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onLocationChanged(Location location) {
        Checks.checkNotNullParameter(location, "ignored");
    }
}
