/*
 * Checks the fallback of SafeForegroundServiceManager: with the process set up in the test,
 * setForeground(false) starts no service and instead starts activity transitions and stops the
 * instant geofence, and stop undoes both in that order. Both listeners log into calls, so the
 * assertions check order as well as content.
 */
package app.sensor

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.PowerManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import inject.LazyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeForegroundServiceManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    private val activityTransitions = object : LifecycleListener {
        override fun onStart() { calls.add("transitions started") }
        override fun onStop() { calls.add("transitions stopped") }
    }
    private val instantGeofence = object : StartStopControl {
        override fun start() { calls.add("geofence started") }
        override fun stop() { calls.add("geofence stopped") }
    }
    /**
     * The manager and the starter need each other: starter is initialized first, and its provider
     * reads manager only when called, which is after the init block has assigned it.
     */
    private lateinit var manager: SafeForegroundServiceManager
    private val starter = ServiceStarter2(app, ForegroundServiceStarter(LazyProvider<ForegroundServiceController2> { manager }))

    init {
        manager = SafeForegroundServiceManager(
            DeviceInfo2(),
            AppStateProvider(),
            BatteryOptimizationChecker(app.getSystemService(Context.POWER_SERVICE) as PowerManager, app),
            activityTransitions,
            instantGeofence,
            ForegroundController(starter, LocalBroadcastManager.getInstance(app)),
        )
    }

    @Test
    fun backgroundStartOnAndroid12TakesTheFallback() {
        // The app's process is cached, not in the foreground, and not exempt from battery optimizations.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), null).apply { importance = 400 },
        ))
        manager.setForeground(false)
        // Runs the work posted to the main looper before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()

        // No service start was recorded by the application shadow.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(listOf("transitions started", "geofence stopped"), calls)
        manager.stop()
        // stop appends the reverse actions: transitions stopped, then the geofence started again.
        assertEquals(listOf("transitions started", "geofence stopped", "transitions stopped", "geofence started"), calls)
    }
}
