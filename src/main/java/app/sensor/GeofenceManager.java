package app.sensor;

import android.app.PendingIntent;
import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.InstantGeofenceLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationClientInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.StartForegroundIntentProvider;

import core.LazyValue;
import tasks.ResultTask;
import tasks.TaskRunners;
import util.Checks;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Geofence and last-location requests through Play Services clients. start and stop act only when
 * ACCESS_FINE_LOCATION is granted.
 */
public final class GeofenceManager implements StartStopControl {
    /**
     * Five minutes, which is 300_000 ms.
     */
    public static final long GEOFENCE_EXPIRY_MS = TimeUnit.MINUTES.toMillis(5L);
    public final Context context;
    public final com.google.android.gms.internal.location.h_2 geofencingClient;
    public final LazyValue locationClient$delegate;
    public final PermissionChecker2 permissionChecker;
    public final LazyValue pendingIntent$delegate;

    public GeofenceManager(Context context, PermissionChecker2 permissionChecker, LocationClientProvider2 fusedLocationClientProvider, com.google.android.gms.internal.location.h_2 geofencingClient) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(permissionChecker, "permissionChecker");
        Checks.checkNotNullParameter(fusedLocationClientProvider, "fusedLocationClientProvider");
        Checks.checkNotNullParameter(geofencingClient, "geofenceClient");
        this.context = context;
        this.permissionChecker = permissionChecker;
        this.geofencingClient = geofencingClient;
        // Held in LazyValue, so the PendingIntent and the location client are built on the first
        // getValue, not during construction.
        this.pendingIntent$delegate = kotlin.a_2.d(new StartForegroundIntentProvider(this));
        this.locationClient$delegate = kotlin.a_2.d(new LocationClientInitializer(fusedLocationClientProvider, this));
    }

    public final void requestLastLocation() {
        ResultTask task;
        com.google.android.gms.location.c_2 locationClient = (com.google.android.gms.location.c_2) this.locationClient$delegate.getValue();
        // A null client or a null task is skipped with no listeners attached and nothing logged.
        if (locationClient != null && (task = ((com.google.android.gms.internal.location.e_2) locationClient).d()) != null) {
            InstantGeofenceLambda callback = new InstantGeofenceLambda(this);
            // The success callback is posted to TaskRunners.MAIN_THREAD, while the failure
            // listener is registered with no executor.
            task.addSuccessListener(TaskRunners.MAIN_THREAD, new SuccessCallbackAdapter(0, callback));
            task.addFailureListener(new LocationFailureLogger(this, 0));
        }
    }

    @Override
    public final void start() {
        // Without the permission, start does nothing and logs nothing.
        if (this.permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                com.google.android.gms.internal.location.h_2 client = this.geofencingClient;
                PendingIntent pendingIntent = (PendingIntent) this.pendingIntent$delegate.getValue();
                Checks.checkNotNullExpressionValue(pendingIntent, "<get-pendingIntent>(...)");
                client.e(pendingIntent);
            } catch (Throwable e) {
                Map attributes = kotlin.collections.x_2.d1();
                LogBroadcaster.INSTANCE.logError(GeofenceManager.class.getSimpleName(), "Failed to cancel geofence", attributes, e);
            }
        }
    }

    @Override
    public final void stop() {
        // Without the permission, stop only logs at info level.
        if (this.permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                requestLastLocation();
                // Logged at warning level once the request is issued, before its result is known.
                LogBroadcaster.INSTANCE.logWarning(GeofenceManager.class.getSimpleName(), "Requested instant geofence", kotlin.collections.x_2.d1(), (Throwable) null);
            } catch (Throwable e) {
                Map attributes = kotlin.collections.x_2.d1();
                LogBroadcaster.INSTANCE.logError(GeofenceManager.class.getSimpleName(), "Exception requesting geofence", attributes, e);
            }
        } else {
            LogBroadcaster.INSTANCE.logInfo(GeofenceManager.class.getSimpleName(), "Permission ACCESS_FINE_LOCATION missing", kotlin.collections.x_2.d1(), (Throwable) null);
        }
    }
}
