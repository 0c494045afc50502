/*
 * Creates an empty WindowInsets.Builder; that constructor needs Android API level 29 or newer.
 */
package insets;

import android.view.WindowInsets;

/** A new WindowInsets.Builder. */
public final class InsetsCompat {
    private InsetsCompat() {
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
