/*
 * Tests that, on a device without an Android ID, the device id stays the same across the session
 * migration. This holds both inside the core component and in the configuration the application
 * hands out.
 */
package com.talvario.drivewell.app

import android.provider.Settings
import com.talvario.sdk.Sdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DwApplicationTest {
    @Test
    fun deviceIdWithoutAndroidIdIsTheSameBeforeAndAfterTheMigration() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as DwApplication
        // The test relies on this: here Robolectric reports no Android ID.
        assertNull(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID))
        val core = Sdk.getCoreComponent()
        val handedOut = Sdk.getConfiguration().deviceID
        // Both ids are read before migrate so they can be compared with the values after it.
        val coreId = core.appInfoManager.getDeviceId()

        core.sessionMigrator.migrate()

        assertEquals(coreId, core.appInfoManager.getDeviceId())
        // The next start hands out the same id.
        assertEquals(handedOut, app.serviceConfiguration.deviceID)
    }
}
