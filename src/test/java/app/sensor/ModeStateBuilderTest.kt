/*
 * Checks ModeStateBuilder.createMode against a StateTransitionHub that the test shares with it. A
 * UBI mode's stateTransition flow first emits an UBI_REQUESTING transition and then relays every
 * transition subscribed on the hub. A standby request gives a STANDBY mode that does not use
 * wakeup and whose first transition is PAUSED. The tests run without Robolectric.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import config.EnhancedTripRecordingState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ModeStateBuilderTest {
    /**
     * The test publishes transitions into this hub directly.
     */
    private val hub = StateTransitionHub()
    private val builder = ModeStateBuilder(hub, StateTransitionBus())

    /**
     * Trip recording is disabled and GPS is off in every case. Only the mode and standby vary.
     */
    private fun params(mode: RequestedMode, standby: Boolean = false) =
        ModeConfigParams(mode, EnhancedTripRecordingState.DISABLED, GpsState.OFF, standby)

    @Test
    fun ubiStartsByRequestingALocationThenFollowsTheStateChanger() = runBlocking {
        val mode = builder.createMode(params(ScopeSingletons.fifth))
        assertEquals("UBI", mode.name)
        assertTrue(mode.usesWakeup)

        // UNDISPATCHED starts the collection in this thread right away, and it runs until the
        // collection suspends. take(2) ends after the initial transition and one relayed
        // transition.
        val transitions = async(start = CoroutineStart.UNDISPATCHED) {
            mode.stateTransition.take(2).toList()
        }
        // The initial transition is out and the flow now listens to the hub.
        val driving = StateTransition(DrivingState.UBI_DRIVING, "Driving speed", UploaderSchedulerTrigger.NO_CHANGE)
        // Publishes the transition, which the mode's flow relays as its second element.
        hub.subscribe(driving)

        // Bounded by 5 seconds, so a missing relay fails the test instead of hanging it.
        val received = withTimeout(5_000) { transitions.await() }
        assertEquals(DrivingState.UBI_REQUESTING, (received[0] as StateTransition).newState)
        assertEquals("Initial State", (received[0] as StateTransition).transitionReason)
        assertEquals(driving, received[1])
    }

    @Test
    fun standbyOverridesTheRequestedModeWithPaused() = runBlocking {
        // The same requested mode, with standby set.
        val mode = builder.createMode(params(ScopeSingletons.fifth, standby = true))
        assertEquals("STANDBY", mode.name)
        assertFalse(mode.usesWakeup)
        // first() is enough here, because PAUSED comes first.
        assertEquals(DrivingState.PAUSED, (mode.stateTransition.first() as StateTransition).newState)
    }
}
