/*
 * Checks the order in which the timestamp resolver picks a time. A tuple time it accepts is
 * returned as is; otherwise the filter engine's clock is used, and when that clock is not
 * reliable, the device clock answers.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvario.FilterEngine.FilterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimestampResolverTest {
    private static final long DEVICE_NOW = 1_600_000_000_000L;

    /**
     * A dynamic proxy returns DEVICE_NOW from every ClockSource call, so any value the resolver
     * takes from the device clock is easy to recognize.
     */
    private final ClockSource deviceClock = (ClockSource) Proxy.newProxyInstance(
            ClockSource.class.getClassLoader(), new Class<?>[]{ClockSource.class}, (p, m, a) -> DEVICE_NOW);

    @Test
    public void untrustedTupleTimeFallsBackToTheFilterEngineClock() {
        // The real FilterEngine is wrapped lazily. Its clock follows system time, so the fallback
        // for 42 is checked against the span read around the call.
        LazyFilterEngine engine = new LazyFilterEngine(RuntimeEnvironment.getApplication(), FilterEngine::new, (l, m) -> { });
        TimestampResolver resolver = new TimestampResolver(deviceClock, new FilterEngineAdapter2(engine));

        assertEquals(1483228800000L, resolver.resolve(1483228800000L));
        long before = System.currentTimeMillis();
        long resolved = resolver.resolve(42L);
        assertTrue(resolved >= before && resolved <= System.currentTimeMillis());
    }

    @Test
    public void deviceClockIsTheLastFallback() {
        TimeSource stopped = new TimeSource() {
            @Override
            public boolean isTimeReliable() {
                return false;
            }

            @Override
            public long currentTime() {
                return 0L;
            }
        };
        assertEquals(DEVICE_NOW, new TimestampResolver(deviceClock, stopped).resolve(1893456000001L));
    }
}
