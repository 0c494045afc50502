/*
 * Tests that the launcher activity serves the sensor engine's permission requests. It signs a
 * driver in and waits for the activity to be asked for location permissions. It then grants them
 * through the activity's result callback and waits until the engine logs that the permission
 * arrived. A logger connected to Telemetry collects debug messages for that last check and is
 * removed again afterwards.
 */
package com.talvario.drivewell.app

import android.content.pm.PackageManager
import app.sensor.Telemetry
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sensorengine.SensorEngineLogger
import java.util.Collections

/**
 * The launcher activity as the sensor engine's permission host.
 */
@RunWith(RobolectricTestRunner::class)
class DwAppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the whole class, before any test runs.
            StubServerProcess.start()
        }
    }

    @Test
    fun theEnginesPermissionRequestReachesTheActivityAndItsResultReturns() {
        // Synchronized because the engine may log from threads other than the test's while await
        // polls the list.
        val debug = Collections.synchronizedList(mutableListOf<String>())
        val logger = object : SensorEngineLogger {
            override fun verbose(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
            // Only debug messages are kept, in the "source: message" form that the final await
            // looks for.
            override fun debug(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) { debug += "$logSource: $message" }
            override fun info(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
            override fun warning(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
            override fun error(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
        }
        Telemetry.INSTANCE.connect(logger)
        try {
            // A signed-in driver switches the engine on; its wake-up geofence planter, which has
            // planted nothing yet, asks for location.
            val activity = DriverSignIn.signIn()

            StubServerProcess.await { shadowOf(activity).lastRequestedPermission != null }
            val request = shadowOf(activity).lastRequestedPermission
            // Background and fine location are asked for together in one request, in this order.
            assertEquals(listOf("android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), request.requestedPermissions.toList())

            // The permissions are granted in the shadow application first, so any check made after
            // the callback sees them as granted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
            // Answers with PERMISSION_GRANTED for every requested permission, under the request
            // code the activity used.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            StubServerProcess.await { "GeofencePlanter: got permission" in debug }
        } finally {
            // Removing the logger keeps later tests from writing into this list.
            Telemetry.INSTANCE.listeners.loggers.remove(logger)
        }
    }
}
