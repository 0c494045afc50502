/*
 * Supplies a Google Play services fused location client to its callers.
 */
package app.sensor;

public interface LocationClientProvider2 {
    com.google.android.gms.location.FusedLocationProviderClient getLocationClient();
}
