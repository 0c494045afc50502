/*
 * Tests GeofenceManager with proxied Play Services clients that log every call and answer with
 * completed tasks, so the order and arguments of the calls can be checked. stop() reads the last
 * fix and adds an enter-triggered geofence around it. That geofence's PendingIntent targets the
 * recording service's starter receiver, and start() removes the fence through the same
 * PendingIntent. Without the permission, neither method touches the clients.
 */
package app.sensor

import android.app.Application
import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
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
class GeofenceManagerTest {
    /**
     * Each entry is a method name with its arguments; a null argument array is stored as empty.
     */
    private val calls = mutableListOf<Pair<String, Array<Any?>>>()

    // Play Services can't run here: the clients record the calls and answer with done tasks.
    private inline fun <reified T> client(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls.add(m.name to (args ?: emptyArray()))
            // Tasks.forResult gives an already completed task, so listeners get their result
            // without Play Services running.
            Tasks.forResult(answer(m.name))
        } as T

    /**
     * The fix the fused client returns; its latitude is checked again as the fence's centre.
     */
    private val lastFix = Location("fused").apply { latitude = 52.5; longitude = 13.4 }

    private fun manager(granted: Boolean) = GeofenceManager(
        RuntimeEnvironment.getApplication(),
        PermissionChecker2 { granted },
        LocationClientProvider2 { client<FusedLocationProviderClient> { lastFix } },
        client<GeofencingClient> { null },
    )

    @Test
    fun stopPlantsAnInstantGeofenceAtTheLastFixThatStartsTheRecordingServiceAndStartRemovesIt() {
        val manager = manager(granted = true)
        manager.stop()
        // Idling runs what the completed tasks posted to the main looper, so the fence is added
        // before start() runs.
        shadowOf(Looper.getMainLooper()).idle()
        manager.start()

        assertEquals(listOf("getLastLocation", "addGeofences", "removeGeofences"), calls.map { it.first })
        // addGeofences receives the request first and the PendingIntent second.
        val request = calls[1].second[0] as GeofencingRequest
        assertEquals(GeofencingRequest.INITIAL_TRIGGER_ENTER, request.initialTrigger)
        val fence = request.geofences.single()
        assertEquals("INSTANT_GEOFENCE", fence.requestId)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, fence.transitionTypes)
        assertEquals(52.5, fence.latitude, 0.0)
        // A radius of 10,000 metres around the last fix.
        assertEquals(10_000f, fence.radius, 0f)
        val intent = shadowOf(calls[1].second[1] as PendingIntent).savedIntent
        assertEquals(RecordingServiceStarterReceiver.ACTION_START_FOREGROUND, intent.action)
        assertEquals(RecordingServiceStarterReceiver::class.java.name, intent.component!!.className)
        // The identical PendingIntent object, so removeGeofences targets the fence that stop()
        // added.
        assertTrue(calls[2].second[0] === calls[1].second[1])
    }

    @Test
    fun withoutFineLocationNothingIsAskedOfPlayServices() {
        val manager = manager(granted = false)
        manager.stop()
        manager.start()
        // Idling after both calls makes sure nothing posted later reaches the clients either.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(calls.isEmpty())
    }
}
