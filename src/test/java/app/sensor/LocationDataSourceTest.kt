/*
 * Checks LocationDataSource on a Robolectric device without Play Services, where fixes come from
 * the shadow of the platform LocationManager. Each test grants fine location and starts collectors
 * on Dispatchers.Unconfined so they register at once. It then simulates a fix and idles the main
 * looper, where the HandlerProvider's handler runs the callbacks. Fixes arrive wrapped as
 * AndroidLocation, whose platformLocation is the simulated Location.
 */
package app.sensor

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationDataSourceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The application's own service. The shadow calls below act on it.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * A new source on each call. The tag uploader does nothing.
     */
    private fun source() = LocationDataSource(
        LocationClientProvider(app),
        locationManager,
        HandlerProvider { Handler(Looper.getMainLooper()) },
        TagFileUploader { },
    )

    /**
     * The latitude is what tells the fixes apart. Longitude stays fixed, and the time is set to
     * the current time.
     */
    private fun fix(provider: String, latitude: Double) = Location(provider).apply {
        this.latitude = latitude
        longitude = 13.4
        time = System.currentTimeMillis()
    }

    @Test
    fun withoutPlayServicesRequestedFixesComeFromTheGpsProviderAndReachLocationFlow() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val source = source()
        var requested: Any? = null
        var shared: Any? = null
        // Unconfined runs each launch in this thread up to its first suspension, so both
        // collectors are registered before the fix is simulated.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { shared = source.locationFlow().first() }
        // The requesting flow. Its request is the one the GPS provider serves.
        scope.launch { requested = source.locationFlowWithRequest(LocationConfiguration(1.0, 100, 0.0, 1.0, 0)).first() }

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 52.5))
        // Runs the posted callbacks, and first() completes in both collectors here.
        shadowOf(Looper.getMainLooper()).idle()

        // 52.5 is the latitude of the simulated fix.
        assertEquals(52.5, (requested as AndroidLocation).platformLocation.latitude, 0.0)
        // This is an identity check, not an equality check: both flows hand out the same
        // AndroidLocation object.
        assertTrue(shared === requested)
        // first() closed the flow, which removed the listener from the LocationManager.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun passiveFlowListensToThePassiveProviderOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var passive: Any? = null
        // first() suspends right after the passive request is registered, so the checks below
        // already see it.
        CoroutineScope(Dispatchers.Unconfined).launch {
            passive = source().passiveLocationFlow(DefaultLocationTupleConfiguration()).first()
        }
        assertEquals(1, shadowOf(locationManager).getLocationRequests(LocationManager.PASSIVE_PROVIDER).size)
        // Listening passively starts no GPS request.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())

        shadowOf(locationManager).simulateLocation(fix(LocationManager.PASSIVE_PROVIDER, 48.1))
        shadowOf(Looper.getMainLooper()).idle()

        // 48.1 is the latitude of that passive fix.
        assertEquals(48.1, (passive as AndroidLocation).platformLocation.latitude, 0.0)
    }
}
