/*
 * Reports whether the stored Context holds a named permission by calling
 * PermissionCompat.checkSelfPermission, and treats only a result of 0 as granted.
 */
package app.sensor;

import android.content.Context;

import compat.PermissionCompat;
import util.Checks;

public final class ContextPermissionChecker implements PermissionChecker2 {
    public final Context context;

    public ContextPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isGranted(String permission) {
        Checks.checkNotNullParameter(permission, "permission");
        return PermissionCompat.checkSelfPermission(context, permission) == 0;
    }
}
