package contract;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The required permissions that are not granted yet, as a flow; refresh checks them again.
 */
public interface PermissionSource {
    Flow observeMissingPermissions();

    Object refresh(Continuation continuation);
}
