/*
 * Builds DisplayStateFlow from a BroadcastReceiverFlowSource, the WindowManager and an unconfined
 * scope. stateFlow keeps one AndroidDisplayState: the display's state, plus a Boolean set by
 * broadcasts. That Boolean is null before any broadcast, true after USER_PRESENT and false after
 * SCREEN_OFF. Cancelling the scope must unregister the receiver.
 */
package app.sensor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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
class DisplayStateFlowTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Idling the main looper delivers the broadcast to registered receivers before the next
     * assertion.
     */
    private fun send(action: String) {
        context.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun screenBroadcastsUpdateTheSharedDisplayStateAndTheReceiverGoesWithTheScope() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = DisplayStateFlow(BroadcastReceiverFlowSource(context), windowManager, scope)
        // Read once: the broadcasts leave the first component at this value throughout.
        val on = windowManager.defaultDisplay.state

        // Before any broadcast, the second component is null.
        assertEquals(AndroidDisplayState(on, null), display.stateFlow.replayCache.single())
        send(Intent.ACTION_USER_PRESENT)
        assertEquals(AndroidDisplayState(on, true), display.stateFlow.replayCache.single())
        send(Intent.ACTION_SCREEN_OFF)
        assertEquals(AndroidDisplayState(on, false), display.stateFlow.replayCache.single())
        // An action the flow did not register for changes nothing.
        send(Intent.ACTION_POWER_CONNECTED)
        assertEquals(AndroidDisplayState(on, false), display.stateFlow.replayCache.single())

        scope.cancel()
        // Runs whatever the cancellation posted to the main looper before the receivers are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(context).registeredReceivers.none { it.broadcastReceiver is DefaultBroadcastReceiver })
    }
}
