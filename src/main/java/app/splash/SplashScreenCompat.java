/*
 * A splash helper variant that hooks into the decor view instead of resolving the splash icon and
 * background attributes itself. applyTheme switches to the post-splash theme and installs a mode-0
 * HierarchyChangeListener on the decor view, which reacts when the platform's splash view is
 * added. setListener stores the keep-on-screen condition and registers a pre-draw listener on the
 * content view, replacing the one from any earlier call.
 */
package app.splash;

import checks.Checks;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class SplashScreenCompat extends SplashScreenHelper {
    public final HierarchyChangeListener hierarchyListener;
    /**
     * The pre-draw listener registered by the last setListener call, or null before the first
     * call.
     */
    public SplashPreDrawListener preDrawListener;

    public SplashScreenCompat(Activity activity) {
        super(activity);
        Checks.requireParameter(activity, "activity");
        hierarchyListener = new HierarchyChangeListener(this, activity);
    }

    @Override
    public final void applyTheme() {

        Activity act = activity;
        Resources.Theme resource = act.getTheme();

        Checks.requireValue(resource, "activity.theme");

        TypedValue value = new TypedValue();
        // Only the post-splash theme overlay is applied here; the base class's splash attribute
        // lookups are skipped.
        applyThemeOverlay(resource, value);

        Window window = act.getWindow();
        View decorView = window.getDecorView();

        ViewGroup viewGroup = (ViewGroup) decorView;

        HierarchyChangeListener listener = hierarchyListener;
        viewGroup.setOnHierarchyChangeListener(listener);
    }


    @Override
    public final void setListener(KeepOnScreenCondition listener) {
        this.listener = listener;
        View view = activity.findViewById(android.R.id.content);
        ViewTreeObserver ob = view.getViewTreeObserver();
        // The old listener is removed only while the observer is still alive, since a dead
        // ViewTreeObserver throws when used.
        if (preDrawListener != null && ob.isAlive()) {
            ob.removeOnPreDrawListener(preDrawListener);
        }
        SplashPreDrawListener listener2 = new SplashPreDrawListener(this, view, 1);
        this.preDrawListener = listener2;
        ob.addOnPreDrawListener(listener2);
    }
}
