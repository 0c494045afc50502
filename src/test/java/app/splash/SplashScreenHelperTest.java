/*
 * Tests that the splash helper holds back frames of the activity's content view while its listener
 * reports loading, and lets drawing go on once the listener returns false.
 */
package app.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewTreeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashScreenHelperTest {
    @Test
    public void splashIsKeptWhileTheConditionHoldsThenDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.velrivik.safety360.R.style.Theme_App_Starting);
        SplashScreenHelper helper = new SplashScreenHelper(activity);
        helper.applyTheme();

        // A one-element array lets the lambda read a value the test changes later, since captured
        // locals must be effectively final.
        boolean[] loading = {true};
        helper.setListener(() -> loading[0]);
        ViewTreeObserver observer = activity.findViewById(android.R.id.content).getViewTreeObserver();
        // true: the frame is cancelled, the splash stays
        assertTrue(observer.dispatchOnPreDraw());
        loading[0] = false;
        assertFalse(observer.dispatchOnPreDraw());
        // A second false shows the splash stays dismissed on later frames.
        assertFalse(observer.dispatchOnPreDraw());
    }
}
