/*
 * Tracks which required permissions are not granted. The list is computed once in the constructor
 * and again on each refresh, and it is published as a read-only StateFlow.
 */
package app.sensor;

import java.util.ArrayList;

import contract.PermissionSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import support.Checks;

public final class PermissionMonitor implements PermissionSource, engineapi.ManualStateChanger {
    public final PermissionChecker2 permissionChecker;
    public final NameListProvider requiredPermissionsManager;
    public final MutableStateFlow missingPermissionsState;
    /**
     * Read-only view of missingPermissionsState that is handed to observers.
     */
    public final StateFlow missingPermissions;

    public PermissionMonitor(PermissionChecker2 permissionChecker, NameListProvider requiredPermissionsManager) {
        Checks.checkParameter(permissionChecker, "permissionChecker");
        Checks.checkParameter(requiredPermissionsManager, "requiredPermissionsManager");
        this.permissionChecker = permissionChecker;
        this.requiredPermissionsManager = requiredPermissionsManager;
        // The checker is queried during construction, so both dependencies must already work when
        // this object is built.
        MutableStateFlow missingState = StateFlowKt.MutableStateFlow(getMissingPermissions());
        this.missingPermissionsState = missingState;
        this.missingPermissions = FlowKt.asStateFlow(missingState);
    }

    @Override
    public Flow observeMissingPermissions() {
        return this.missingPermissions;
    }

    @Override
    public Object refresh(Continuation continuation) {
        // StateFlow compares values with equals, so a refresh that yields the same names in the
        // same order notifies no one.
        this.missingPermissionsState.setValue(getMissingPermissions());
        return Unit.INSTANCE;
    }

    /**
     * Keeps the order of getNames: required [A, B, C] with only B granted gives [A, C], and no
     * required names gives an empty list.
     */
    public final ArrayList getMissingPermissions() {
        Iterable names = this.requiredPermissionsManager.getNames();
        ArrayList arrayList = new ArrayList();
        for (Object obj : names) {
            if (!this.permissionChecker.isGranted((String) obj)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
