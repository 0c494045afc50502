/*
 * Checks that PermissionStateTracker compares the current permissions and GPS state with a
 * snapshot stored as JSON under last_permission_state, and reports which kind changed. Each
 * getConfig call stores the current snapshot, so a repeated call with nothing new gives
 * NOTHING_CHANGED.
 */
package app.sensor

import android.content.Context
import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionStateTrackerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preference file that holds the snapshot. It starts empty in each Robolectric test.
     */
    private val prefs = app.getSharedPreferences("cmt_sdk_persisted", Context.MODE_PRIVATE)
    /**
     * Read through the provider lambda on every call, so assigning gps changes what the next
     * getConfig sees.
     */
    private var gps = GpsState.ON
    private val tracker = PermissionStateTracker(prefs, ContextPermissionChecker(app), GpsStateProvider { gps }, Gson(), DeviceInfo2())

    @Test
    fun changeIsDetectedAgainstTheStoredSnapshot() {
        // There is no snapshot yet, so the result is FIRST_TIME and a snapshot is written.
        assertEquals(PermissionChangeResult.FIRST_TIME, tracker.getConfig())
        // GPS ON is stored as gps_loc 1.
        assertTrue(prefs.getString("last_permission_state", "")!!.contains("\"gps_loc\":1"))
        assertEquals(PermissionChangeResult.NOTHING_CHANGED, tracker.getConfig())

        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE")
        // Only the phone permission changed.
        assertEquals(PermissionChangeResult.PHONE_PERMISSION_CHANGED, tracker.getConfig())
        assertEquals(PermissionChangeResult.NOTHING_CHANGED, tracker.getConfig())
    }

    @Test
    fun locationIsReportedFirstWhenSeveralChange() {
        // Stores the first snapshot, so the next call compares against it.
        tracker.getConfig()
        gps = GpsState.FOREGROUND_ONLY
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION", "android.permission.BLUETOOTH_CONNECT")
        // GPS, activity and bluetooth all changed, and the result names location.
        assertEquals(PermissionChangeResult.LOCATION_PERMISSION_CHANGED, tracker.getConfig())
        // FOREGROUND_ONLY is stored as 2. The phone value stays 0 because this test never grants
        // it.
        assertEquals(
            "{\"activity_perm\":1,\"bluetooth_perm\":1,\"gps_loc\":2,\"phone_call_perm\":0}",
            prefs.getString("last_permission_state", ""),
        )
    }
}
