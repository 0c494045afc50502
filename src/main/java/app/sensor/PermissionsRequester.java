/*
 * Serves the TagFileUploader call as a permission request. It checks each permission name in the
 * list with the PermissionChecker2. Only when at least one is not granted does it run a
 * RequestPermissionsBlock, given this instance and the list, through Scopes.runScoped with the
 * caller's continuation. The permission host and result flow are kept as fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RequestPermissionsBlock;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import host.PermissionHost;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import support.Scopes;

public final class PermissionsRequester implements TagFileUploader {
    public final PermissionHost repository;
    public final PermissionChecker2 permissionChecker;
    public final Flow resultFlow;

    public PermissionsRequester(PermissionHost repository, PermissionChecker2 permissionChecker, Flow resultFlow) {
        this.repository = repository;
        this.permissionChecker = permissionChecker;
        this.resultFlow = resultFlow;
    }

    @Override
    public final Object uploadFiles(List permissions,
                              Continuation cVar) {

        boolean allGranted = false;
        if (permissions instanceof Collection) {
            // An empty list counts as all granted and skips the per-permission check.
            allGranted = permissions.isEmpty();
        }
        if (!allGranted) {
            Iterator iter = permissions.iterator();
            // Stops at the first permission not granted, leaving allGranted false; reaching the
            // end sets it true. For [A, B] with only B missing, A passes, B fails, and the request
            // runs.
            do {
                if (!iter.hasNext()) {
                    allGranted = true;
                    break;
                }
            } while (permissionChecker.isGranted((String) iter.next()));
        }
        kotlin.Unit unit = Unit.INSTANCE;
        // Only when some permission is missing is the request run.
        if (!allGranted) {
            if (CoroutineSingletons.COROUTINE_SUSPENDED == Scopes.runScoped(
                new RequestPermissionsBlock(this, permissions, null), cVar)) {
                // Suspension is passed up so the caller resumes later; otherwise Unit is
                // returned.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // Also reached when the request block finishes without suspending, so the caller gets Unit
        // either way.
        return unit;
    }
}
