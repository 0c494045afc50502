/*
 * Routes two Hilt fragment calls through one class: a state check, and the flag read that decides
 * whether the fragment getContext fix is turned off.
 */
package inthashing;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/** Stand-in for the Hilt calls of generated Hilt_* fragments. */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    public static void checkState(boolean expression, String message) {
        // Throws IllegalStateException carrying message when expression is false.
        Preconditions.checkState(expression, message);
    }

    public static boolean shouldDisableGetContextFix(Context context) {
        return dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
