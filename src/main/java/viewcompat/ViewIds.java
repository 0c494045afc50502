/*
 * Hands out a fresh view id through View.generateViewId.
 */
package viewcompat;

import android.view.View;

/** View.generateViewId. */
public final class ViewIds {
    private ViewIds() {
    }

    public static int generate() {
        return View.generateViewId();
    }
}
