package app.sensor;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collections;

/**
 * Failure listener of GeofenceManager's Play Services tasks; the failure is logged, not rethrown.
 * Kind 0: the last-location request; kind 1: adding the instant geofence.
 */
public final class LocationFailureLogger implements OnFailureListener {
    public final GeofenceManager owner;
    public final int kind;

    public LocationFailureLogger(GeofenceManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        String message = this.kind == 0 ? "Failed to get last location" : "Failed to add instant geofence";
        LogBroadcaster.INSTANCE.logError(GeofenceManager.class.getSimpleName(), message, Collections.emptyMap(), exception);
    }
}
