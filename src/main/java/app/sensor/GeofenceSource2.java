/*
 * Declares one operation that turns a GeofencingRequest into a Flow.
 */
package app.sensor;

import com.google.android.gms.location.GeofencingRequest;

import kotlinx.coroutines.flow.Flow;

public interface GeofenceSource2 {

    Flow watchGeofences(GeofencingRequest geofencingRequest);
}
