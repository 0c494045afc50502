package prefs;

/**
 * The monitor held around every read and write of the "last_permission_state" preference.
 */
public final class PermissionLock {
    public static final PermissionLock INSTANCE = new PermissionLock();

    private PermissionLock() {
    }
}
