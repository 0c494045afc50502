/*
 * Hands out a fused location client for the stored context, but only when Google Play services
 * reports itself available at the version this library requires. Otherwise it returns null, and
 * callers must handle that case.
 */
package app.sensor;

import android.content.Context;

import checks.Checks;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class LocationClientProvider implements LocationClientProvider2 {
    public final Context context;

    public LocationClientProvider(Context context) {
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final com.google.android.gms.location.FusedLocationProviderClient getLocationClient() {
        GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
        int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        int isGooglePlayServicesAvailable = instance.isGooglePlayServicesAvailable(this.context, versionCode);
        // Zero is ConnectionResult.SUCCESS; any other status, such as services missing or out of
        // date, yields null.
        if (isGooglePlayServicesAvailable == 0) {
            return com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this.context);
        }
        return null;
    }
}
