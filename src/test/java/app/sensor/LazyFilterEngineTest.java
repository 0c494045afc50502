/*
 * Checks two wrappers around FilterEngine. LazyFilterEngine creates its engine through a supplier
 * only at first use, and it keeps ticks that FilterEngineRunner and getSessionId can read back.
 * FilterEngineProxy forwards setRate only for a changed rate and drives a disabled engine at rate
 * zero. Suspend functions are called from Java with a continuation that does nothing. The casts to
 * String below therefore rely on those calls finishing without suspending.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvario.FilterEngine.FilterEngine;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LazyFilterEngineTest {
    /**
     * Has an empty context and a resumeWith that ignores its result, so a call that did suspend
     * would never deliver a value.
     */
    static final Continuation<Object> NONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void engineIsCreatedOnFirstUseWithItsDirectoriesAndHandsBackItsTicks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array, so the lambda can increment the count.
        int[] created = {0};
        LazyFilterEngine engine = new LazyFilterEngine(context, () -> {
            created[0]++;
            return new FilterEngine();
        }, (level, message) -> { });
        // Construction alone has not called the supplier.
        assertEquals(0, created[0]);
        // The directory fields are already set at construction, before any engine exists.
        assertEquals("app_fil", engine.filesDir.getName());
        assertEquals("app_etc", engine.configDir.getName());

        engine.configure(true, true, true, false, true, true, "{\"impact_detection\" : 0}", -1, true);
        // Sensor type 1 at timestamp 1_500_001 with three values. The first tick read back carries
        // the same type and timestamp.
        engine.recordFloats(1, 1_500_001L, new float[]{-0.1f, 9.8f, -0.0f}, NONE);
        engine.recordEvent("trip_start", "{\"id\":7}", NONE);
        // Three calls caused one supplier call, so the engine is created once and then reused.
        assertEquals(1, created[0]);

        // FilterEngineRunner reads the tick history of ring buffer 2 back
        JSONArray ticks = new JSONArray((String) new FilterEngineRunner(engine).fetchToken(false, 0, NONE));
        // Two ticks in call order: the float sample first, then the named event.
        assertEquals(2, ticks.length());
        assertEquals(1, ticks.getJSONObject(0).getInt("type"));
        assertEquals(1_500_001L, ticks.getJSONObject(0).getLong("t"));
        assertEquals("trip_start", ticks.getJSONObject(1).getString("name"));

        // The result of getSessionId is the path of the tick file.
        File tickFile = new File((String) engine.getSessionId(NONE));
        assertEquals(engine.filesDir, tickFile.getParentFile());
        // The file is non-empty after the recordings above.
        assertTrue(tickFile.length() > 0);
    }

    @Test
    public void proxyOnlyForwardsRateChangesAndDrivesADisabledEngineAtZero() {
        int[] rates = new int[3];
        int[] calls = {0};
        // An engine subclass that stores each rate it is given, in call order, and counts the
        // calls.
        FilterEngine engine = new FilterEngine() {
            @Override
            public synchronized void setRate(int rate) {
                rates[calls[0]++] = rate;
            }
        };
        FilterEngineProxy proxy = new FilterEngineProxy(new FilterEngineWrapper(engine));
        proxy.setRate(5);
        // The same rate again, so nothing is forwarded.
        proxy.setRate(5);
        // The last flag is false, which disables the engine.
        proxy.configure(true, true, true, false, true, true, "", -1, false);
        proxy.setRate(7);
        proxy.setRate(9);
        // Two forwarded calls in all, 5 and then 0. While the engine is disabled, the requests for
        // 7 and 9 never reach it as 7 or 9, and an unchanged 0 is not forwarded twice.
        assertEquals(2, calls[0]);
        assertEquals(5, rates[0]);
        assertEquals(0, rates[1]);
    }
}
