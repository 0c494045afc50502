package app.splash;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds the first frame of the content view while the helper's condition keeps the splash on
 * screen; once it no longer does, it removes itself and lets the frame draw. mode is 0 for
 * SplashScreenHelper and 1 for SplashScreenCompat, which both behave alike here.
 */
public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashScreenHelper helper;
    public final View view;
    public final int mode;

    public SplashPreDrawListener(SplashScreenHelper helper, View view, int mode) {
        this.helper = helper;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public boolean onPreDraw() {
        if (helper.listener.shouldKeepOnScreen()) {
            return false;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
