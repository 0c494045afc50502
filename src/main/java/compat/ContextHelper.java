/*
 * Forwards a permission check to ContextCompat and returns PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED for the given context.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in name for androidx.core's ContextCompat.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
