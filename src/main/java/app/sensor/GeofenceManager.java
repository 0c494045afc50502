/*
 * Runs geofence-related location work from start and stop, both gated on ACCESS_FINE_LOCATION.
 * start removes the geofences tied to a lazily built PendingIntent. stop fetches the last known
 * location and passes a success to InstantGeofenceLambda on the main thread. The intent and the
 * fused location client are each built on first use and then reused, and failures are logged
 * through LogBroadcaster rather than thrown.
 */
package app.sensor;

import android.app.PendingIntent;
import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.InstantGeofenceLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationClientInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.StartForegroundIntentProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.tasks.Task;
import kotlin.Lazy;
import tasks.TaskRunners;
import util.Checks;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class GeofenceManager implements StartStopControl {
    /**
     * Five minutes, which is 300000 ms.
     */
    public static final long GEOFENCE_EXPIRY_MS = TimeUnit.MINUTES.toMillis(5L);
    public final Context context;
    public final GeofencingClient geofencingClient;
    /**
     * Built on first access by LocationClientInitializer. The value can be null, in which case
     * requestLastLocation does nothing.
     */
    public final Lazy locationClient$delegate;
    public final PermissionChecker2 permissionChecker;
    /**
     * Built on first access by StartForegroundIntentProvider and then cached, so each start call
     * removes against the same PendingIntent instance.
     */
    public final Lazy pendingIntent$delegate;

    public GeofenceManager(Context context, PermissionChecker2 permissionChecker, LocationClientProvider2 fusedLocationClientProvider, GeofencingClient geofencingClient) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(permissionChecker, "permissionChecker");
        Checks.checkNotNullParameter(fusedLocationClientProvider, "fusedLocationClientProvider");
        Checks.checkNotNullParameter(geofencingClient, "geofenceClient");
        this.context = context;
        this.permissionChecker = permissionChecker;
        this.geofencingClient = geofencingClient;
        this.pendingIntent$delegate = kotlin.LazyKt.lazy(new StartForegroundIntentProvider(this));
        this.locationClient$delegate = kotlin.LazyKt.lazy(new LocationClientInitializer(fusedLocationClientProvider, this));
    }

    public final PendingIntent getPendingIntent() {
        return (PendingIntent) this.pendingIntent$delegate.getValue();
    }

    public final void requestLastLocation() {
        Task task;
        FusedLocationProviderClient locationClient = (FusedLocationProviderClient) this.locationClient$delegate.getValue();
        // If the client or the returned task is null, no listeners are attached and the call does
        // nothing.
        if (locationClient != null && (task = locationClient.getLastLocation()) != null) {
            InstantGeofenceLambda callback = new InstantGeofenceLambda(this);
            // The success result reaches InstantGeofenceLambda through SuccessCallbackAdapter on
            // the main-thread executor. The failure listener below is given no executor.
            task.addOnSuccessListener(TaskRunners.MAIN_THREAD, new SuccessCallbackAdapter(0, callback));
            task.addOnFailureListener(new LocationFailureLogger(this, 0));
        }
    }

    @Override
    public final void start() {
        // Without the permission, start returns silently; unlike stop, it logs nothing.
        if (this.permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                GeofencingClient client = this.geofencingClient;
                PendingIntent pendingIntent = (PendingIntent) this.pendingIntent$delegate.getValue();
                // Whatever this check throws is caught below and logged in the same way as a
                // removal failure.
                Checks.checkNotNullExpressionValue(pendingIntent, "<get-pendingIntent>(...)");
                // Only exceptions thrown synchronously reach the catch; the outcome of the
                // returned removal task is not observed here.
                client.removeGeofences(pendingIntent);
            } catch (Throwable e) {
                Map attributes = kotlin.collections.MapsKt.emptyMap();
                LogBroadcaster.INSTANCE.logError(GeofenceManager.class.getSimpleName(), "Failed to cancel geofence", attributes, e);
            }
        }
    }

    @Override
    public final void stop() {
        if (this.permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                // The warning is logged as soon as the request is issued, before the location task
                // completes.
                requestLastLocation();
                LogBroadcaster.INSTANCE.logWarning(GeofenceManager.class.getSimpleName(), "Requested instant geofence", kotlin.collections.MapsKt.emptyMap(), (Throwable) null);
            } catch (Throwable e) {
                Map attributes = kotlin.collections.MapsKt.emptyMap();
                LogBroadcaster.INSTANCE.logError(GeofenceManager.class.getSimpleName(), "Exception requesting geofence", attributes, e);
            }
        } else {
            LogBroadcaster.INSTANCE.logInfo(GeofenceManager.class.getSimpleName(), "Permission ACCESS_FINE_LOCATION missing", kotlin.collections.MapsKt.emptyMap(), (Throwable) null);
        }
    }
}
