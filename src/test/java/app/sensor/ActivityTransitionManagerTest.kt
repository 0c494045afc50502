/*
 * Tests ActivityTransitionManager under Robolectric with a proxy ActivityRecognitionClient and a
 * permission checker that answers from a fixed set of granted names. The first test drives onStart
 * and then onStop with android.permission.ACTIVITY_RECOGNITION granted. It expects one request for
 * enter and exit transitions of five activity types, sent with a PendingIntent aimed at
 * RecordingServiceStarterReceiver, followed by one removal. The second test expects no client call
 * at all when that name is missing.
 */
package app.sensor

import android.app.Application
import android.app.PendingIntent
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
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
class ActivityTransitionManagerTest {
    /**
     * Each proxied call appends its method name and arguments, or an empty array when there are
     * none, so the tests can check call order and which objects were passed.
     */
    private val calls = mutableListOf<Pair<String, Array<Any?>>>()

    // Play Services can't run here: the client records the calls and answers with done tasks.
    private val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActivityRecognitionClient::class.java)) { _, m, args ->
        calls.add(m.name to (args ?: emptyArray()))
        Tasks.forResult<Void>(null)
    } as ActivityRecognitionClient

    // isAtLeastQ() is true for API 29+; nothing else is read.
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceInfo::class.java)) { _, _, _ -> true } as DeviceInfo

    private fun manager(granted: Set<String>) =
        ActivityTransitionManager(RuntimeEnvironment.getApplication(), device, PermissionChecker2 { it in granted }, client)

    @Test
    fun startRequestsEnterAndExitOfFiveActivitiesThatWakeTheRecordingServiceAndStopRemovesThem() {
        val manager = manager(setOf("android.permission.ACTIVITY_RECOGNITION"))
        manager.onStart()
        manager.onStop()

        assertEquals(listOf("requestActivityTransitionUpdates", "removeActivityTransitionUpdates"), calls.map { it.first })
        // Types 0, 1, 3, 7 and 8, each crossed with transitions 0 and 1, give ten
        // ActivityTransition objects, grouped by type: 0/0, 0/1, 1/0 and so on.
        val expected = intArrayOf(0, 1, 3, 7, 8).flatMap { type ->
            listOf(0, 1).map { ActivityTransition.Builder().setActivityType(type).setActivityTransition(it).build() }
        }
        assertEquals(ActivityTransitionRequest(expected), calls[0].second[0])
        // Robolectric's shadow exposes the Intent the PendingIntent wraps, so its action and
        // target component can be checked.
        val intent = shadowOf(calls[0].second[1] as PendingIntent).savedIntent
        assertEquals(RecordingServiceStarterReceiver.ACTION_START_FOREGROUND, intent.action)
        assertEquals(RecordingServiceStarterReceiver::class.java.name, intent.component!!.className)
        // Identity, not equality: the removal must get the very PendingIntent object the request
        // used.
        assertTrue(calls[1].second[0] === calls[0].second[1])
    }

    @Test
    fun withoutThePermissionNothingIsRequested() {
        // Only the name with the com.google.android.gms prefix is granted, so the exact string
        // android.permission.ACTIVITY_RECOGNITION is not in the set.
        val manager = manager(setOf("com.google.android.gms.permission.ACTIVITY_RECOGNITION"))
        manager.onStart()
        manager.onStop()
        assertTrue(calls.isEmpty())
    }
}
