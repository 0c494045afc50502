/*
 * Registers activity transition updates with Play services in onStart and removes them in onStop,
 * each only when the recognition permission is granted. Both calls use one PendingIntent, created
 * lazily by PendingIntentFactory, so the removal targets the same intent the request registered.
 * Exceptions thrown synchronously are caught and logged rather than passed to the lifecycle
 * caller.
 */
package app.sensor;

import android.app.PendingIntent;
import android.content.Context;

import kotlin.Lazy;
import checks.Checks;
import helpers.HashUtil;
import listeners.SwitchingListener;
import java.util.ArrayList;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.dratetec.mobilesdk.sensorengine.internal.PendingIntentFactory;

import java.util.Map;


public final class ActivityTransitionManager implements LifecycleListener {
    public final Context context;
    public final DeviceInfo buildMaster;
    public final PermissionChecker2 permissionChecker;
    public final ActivityRecognitionClient activityRecognitionClient;
    /**
     * Holds the PendingIntent. Kotlin's lazy creates it on the first getValue and returns that
     * same instance on every later call.
     */
    public final Lazy pendingIntentLazy;

    public ActivityTransitionManager(Context context, DeviceInfo buildMaster, PermissionChecker2 permissionChecker, ActivityRecognitionClient activityRecognitionClient) {
        Checks.requireParam(context, "context");
        Checks.requireParam(buildMaster, "buildMaster");
        Checks.requireParam(permissionChecker, "permissionChecker");
        Checks.requireParam(activityRecognitionClient, "activityRecognitionClient");

        this.context = context;
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
        this.activityRecognitionClient = activityRecognitionClient;

        this.pendingIntentLazy = kotlin.LazyKt.lazy(new PendingIntentFactory(this));
    }

    @Override
    public final void onStart() {

        // When isAtLeastQ is true the platform ACTIVITY_RECOGNITION permission is checked;
        // otherwise the Play services permission is checked.
        String permission = buildMaster.isAtLeastQ()
                ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";

        boolean granted = permissionChecker.isGranted(permission);

        // Without the permission no request is made and only an info line is logged.
        if (granted) {
            try {
                requestActivityTransitions();
                Map<String, String> map = kotlin.collections.MapsKt.emptyMap();
                // This runs once the call returns. The request itself completes asynchronously, so
                // a failure there reaches the listener added in requestActivityTransitions, not
                // this catch.
                LogBroadcaster.INSTANCE.logWarning(ActivityTransitionManager.class.getSimpleName(), "Requested instant activity transition updates", map, null);
            } catch (Throwable th) {
                Map<String, String> map = kotlin.collections.MapsKt.emptyMap();
                LogBroadcaster.INSTANCE.logError(ActivityTransitionManager.class.getSimpleName(), "Exception requesting activity transition updates", map, th);
            }
        } else {
            Map<String, String> map = kotlin.collections.MapsKt.emptyMap();
            LogBroadcaster.INSTANCE.logInfo(ActivityTransitionManager.class.getSimpleName(), "Permission ACTIVITY_RECOGNITION missing", map, null);
        }
    }

    @Override
    public final void onStop() {
        String permission = buildMaster.isAtLeastQ()
                ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION";

        // Removal is guarded by the same permission check, so if the permission was revoked after
        // onStart, no removal is attempted.
        boolean granted = permissionChecker.isGranted(permission);

        if (granted) {
            try {
                // If onStart never read the lazy value, reading it here creates the PendingIntent
                // first.
                activityRecognitionClient.removeActivityTransitionUpdates((PendingIntent) pendingIntentLazy.getValue());
            } catch (Throwable th) {
                Map<String, String> map = kotlin.collections.MapsKt.emptyMap();
                LogBroadcaster.INSTANCE.logError(ActivityTransitionManager.class.getSimpleName(), "Failed to cancel activity transition updates", map, th);
            }
        }
    }

    /**
     * Pairs each of the five activity types with each of the two transition types, giving 5 × 2 =
     * 10 ActivityTransition entries sent as one request.
     */
    public final void requestActivityTransitions() {
        int[] activityTypes = {0, 1, 3, 7, 8};
        int[] transitionTypes = {0, 1};

        ArrayList<ActivityTransition> builder = new ArrayList<>();
        for (int activityType : activityTypes) {
            for (int transitionType : transitionTypes) {
                // The Builder checks that both types are set and that the transition type is known.
                builder.add(new ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(transitionType).build());
            }
        }

                ActivityTransitionRequest request = new ActivityTransitionRequest(builder);

        // The returned Task runs asynchronously, and its failures go to SwitchingListener rather
        // than being thrown here.
        activityRecognitionClient.requestActivityTransitionUpdates(request, (PendingIntent) pendingIntentLazy.getValue())
            .addOnFailureListener(new SwitchingListener(25, this));
    }
}
