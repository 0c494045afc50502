/*
 * When neither location permission is granted on a device where isAtLeastU() holds, runTrigger
 * suspends. It collects locationUpdates through takeWhile with a PermissionCheckLambda, and
 * finishes once that predicate first returns false or the flow completes. requiredPermissions is
 * built once in the static block and checked fine first, then coarse.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PermissionCheckLambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import collections.IntHashUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Acts only when buildMaster.isAtLeastU() is true. Otherwise, and when either location
 * permission is already granted, it completes at once.
 */
public final class PermissionChecker implements SuspendTrigger {

    /**
     * Checked in list order; the first granted entry ends the check.
     */
    public static final List requiredPermissions;

    public final PermissionChecker2 permissionChecker;
    public final DeviceInfo buildMaster;
    public final Flow locationUpdates;

    public PermissionChecker(PermissionChecker2 permissionChecker, DeviceInfo buildMaster, Flow locationUpdates) {
        this.permissionChecker = permissionChecker;
        this.buildMaster = buildMaster;
        this.locationUpdates = locationUpdates;
    }


    @Override
    public Object runTrigger(Continuation $completion) {
        kotlin.Unit unit = Unit.INSTANCE;

        if (this.buildMaster.isAtLeastU()) {
            List requiredPermissions = PermissionChecker.requiredPermissions;
            // Skips the loop when the list is empty, which leads straight to waiting on
            // locationUpdates.
            if (!(requiredPermissions instanceof Collection) || !requiredPermissions.isEmpty()) {
                Iterator it = requiredPermissions.iterator();
                while (it.hasNext()) {
                    // one granted location permission is enough, nothing to wait for
                    if (this.permissionChecker.isGranted((String) it.next())) {
                        return unit;
                    }
                }
            }
            // The predicate receives this checker, so it can reach permissionChecker and
            // buildMaster while updates arrive.
            PermissionCheckLambda waitForPermission = new PermissionCheckLambda(this, null);
            Object result = FlowKt.collect(FlowKt.takeWhile(this.locationUpdates, waitForPermission), $completion);
            // A suspended collection is handed to the caller. Otherwise execution falls through
            // and Unit is returned, as on older devices.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }

        return unit;
    }

    static {
        // Fine location precedes coarse, fixing the order of the grant checks.
        String[] arr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

        requiredPermissions = IntHashUtil.listOf(arr);

    }
}
