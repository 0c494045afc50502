package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import engine.TripStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ModeManagerTest {
    private val noTrip = object : DrivingDetector {
        override fun currentState() = TripStatus(false, false)
        override suspend fun update(value: Boolean) {}
        override fun changes(): Flow<*> = flowOf(TripStatus(false, false))
    }
    private val gpsOn = object : FlowProvider2 {
        override fun observeUpdates(): Flow<*> = flowOf(GpsState.ON)
    }
    private val notInStandby = object : FlowSupplier {
        override fun observe(): Flow<*> = flowOf(false)
    }

    @Test
    fun requestedModeBecomesTheCurrentConfiguredState() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val manager = ModeManager(
            ModeStateBuilder(StateTransitionHub(), StateTransitionBus()),
            SensorFlowFactory { params -> ManualStateProvider().createState(params) },
            scope, noTrip, gpsOn, ValueStream(scope), notInStandby,
        )
        assertNull(manager.config)

        manager.setListener(ScopeSingletons.second)
        val state = withTimeout(5_000) { manager.flow.first() } as ConfiguredState

        assertEquals("MANUAL", state.stateName)
        assertEquals("MANUAL", state.stateConfigParams.configuredMode.name)
        assertEquals(DrivingState.MANUAL, state.stateConfigParams.stateTransition.newState)
        // No timed location request runs, so the location is not requested.
        assertFalse(state.stateConfigParams.locationRequest.locationRequested)
        assertSame(state, manager.config)
        scope.cancel()
    }
}
