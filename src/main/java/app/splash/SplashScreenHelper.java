/*
 * Gives an activity basic splash screen support. It reads the splash attributes from the
 * activity's theme, switches to the theme named by postSplashScreenTheme, and registers a pre-draw
 * listener built from this helper and the content view. The activity must be non-null and is fixed
 * at construction, while the keep-on-screen condition is replaced on each setListener call.
 */
package app.splash;

import checks.Checks;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class SplashScreenHelper {
    public final Activity activity;
    public KeepOnScreenCondition listener;

    public SplashScreenHelper(Activity activity) {
        Checks.requireParameter(activity, "activity");
        this.activity = activity;
        // As DispatchAdapter(0) answers (that class stays outside the build, see README).
        listener = () -> false;
    }


    public void applyTheme() {
        TypedValue value = new TypedValue();
        Activity act = activity;
        Resources.Theme themeRes = act.getTheme();
        themeRes.resolveAttribute(com.velrivik.safety360.R.attr.windowSplashScreenBackground, value, true);

        int iconAttrRes = com.velrivik.safety360.R.attr.windowSplashScreenAnimatedIcon;

        // The icon drawable is loaded only when the animated icon attribute resolves.
        if (themeRes.resolveAttribute(iconAttrRes, value, true)) {
            themeRes.getDrawable(value.resourceId);
        }

        themeRes.resolveAttribute(com.velrivik.safety360.R.attr.splashScreenIconSize, value, true);
        applyThemeOverlay(themeRes, value);
    }


    public final void applyThemeOverlay(Resources.Theme theme, TypedValue value) {
        int themeAttrRes = com.velrivik.safety360.R.attr.postSplashScreenTheme;

        // If the attribute is missing or resolves to resource id 0, the activity keeps its current
        // theme.
        if (!theme.resolveAttribute(themeAttrRes, value, true)) {
            return;
        }

        int resId = value.resourceId;
        if (resId == 0) {
            return;
        }

        activity.setTheme(resId);
    }


    public void setListener(KeepOnScreenCondition listener) {
        this.listener = listener;

        View view = this.activity.findViewById(android.R.id.content);
        // Each call adds another pre-draw listener and does not remove earlier ones.
        view.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this, view, 0));
    }
}
