package host;

import java.util.List;

/**
 * The side of the host app that can ask the user for runtime permissions (from one of its
 * activities); the engine calls it when a permission it needs is missing.
 */
public interface PermissionHost {
    void requestPermissions(List<String> permissions);
}
