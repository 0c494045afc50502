package app.sensor

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationClientProviderTest {
    @Test
    fun noFusedClientWithoutPlayServices() {
        // The Robolectric device has no Play Services package: callers fall back to LocationManager.
        assertNull(LocationClientProvider(RuntimeEnvironment.getApplication()).getLocationClient())
    }
}
