/*
 * Checks that PermissionMonitor.missingPermissions holds the required names not yet granted, in
 * the order NameListProvider gives them. It changes only when refresh re-reads the grants through
 * ContextPermissionChecker.
 */
package app.sensor

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionMonitorTest {
    private val fine = "android.permission.ACCESS_FINE_LOCATION"
    private val phone = "android.permission.READ_PHONE_STATE"

    @Test
    fun missingPermissionsKeepTheRequiredOrderAndShrinkOnRefreshAfterAGrant() {
        val app = RuntimeEnvironment.getApplication()
        val required = object : NameListProvider {
            // The required order is fine location first, then phone state. The missing list keeps
            // that order.
            override fun getNames(): List<String> = listOf(fine, phone)
        }
        val monitor = PermissionMonitor(ContextPermissionChecker(app), required)
        // Neither permission is granted at the start on the Robolectric application.
        assertEquals(listOf(fine, phone), monitor.missingPermissions.value)

        shadowOf(app).grantPermissions(phone)
        // Nothing is re-read until refresh.
        assertEquals(listOf(fine, phone), monitor.missingPermissions.value)
        // refresh is a suspend function, so it runs inside runBlocking.
        runBlocking { monitor.refresh() }
        assertEquals(listOf(fine), monitor.missingPermissions.value)

        shadowOf(app).grantPermissions(fine)
        runBlocking { monitor.refresh() }
        // With every permission granted the list is empty, not null.
        assertEquals(emptyList<String>(), monitor.missingPermissions.value)
    }
}
