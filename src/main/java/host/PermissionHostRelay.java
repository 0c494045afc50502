package host;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The engine's permission host while the app runs: hands each request to the activity that has
 * attached itself (the launcher activity), keeping the last one for an activity that attaches
 * later, and publishes the granted maps that the activity hands back (the results the engine's
 * PermissionsRequester waits on).
 */
public final class PermissionHostRelay implements PermissionHost {
    public static final PermissionHostRelay INSTANCE = new PermissionHostRelay();

    private final MutableSharedFlow<Map<String, Boolean>> results = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    private PermissionHost activity;
    private List<String> pending;

    private PermissionHostRelay() {
    }

    public synchronized void attach(PermissionHost host) {
        activity = host;
        if (pending != null) {
            List<String> asked = pending;
            pending = null;
            host.requestPermissions(asked);
        }
    }

    public synchronized void detach(PermissionHost host) {
        if (activity == host) {
            activity = null;
        }
    }

    @Override
    public synchronized void requestPermissions(List<String> permissions) {
        if (activity != null) {
            activity.requestPermissions(permissions);
        } else {
            pending = permissions;
        }
    }

    /**
     * The granted map of a finished request, permission name to granted.
     */
    public void onResult(Map<String, Boolean> granted) {
        results.tryEmit(granted);
    }

    public Flow<Map<String, Boolean>> getResults() {
        return results;
    }
}
