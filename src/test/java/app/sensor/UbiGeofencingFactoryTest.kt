/*
 * Builds the UBI geofencing state on a device that lacks a significant-motion sensor, using a
 * config whose transition, mode and location request are fixed. It then checks the state's name,
 * collectors and transition function. Only the enhanced-trip-recording flag changes between the
 * two tests.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import config.EnhancedTripRecordingState
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UbiGeofencingFactoryTest {
    /** A device without a significant-motion sensor. */
    private val sensors = object : SensorChecker {
        override fun hasSignificantMotion() = false
        override fun hasMagnetometer() = true
        override fun hasRotationVector() = true
        override fun hasGameRotationVector() = true
        override fun hasGyroscope() = true
        override fun hasAccelerometer() = true
        override fun hasLinearAcceleration() = true
    }

    /**
     * The mode wraps an anonymous RequestedMode, GPS on and an empty flow; only the trip-recording
     * state passed in varies.
     */
    private fun params(tripState: EnhancedTripRecordingState) = StateConfigParams(
        StateTransition(DrivingState.UBI_GEOFENCING, "Location received", UploaderSchedulerTrigger.NO_CHANGE),
        ConfiguredMode("UBI", ModeConfigParams(object : RequestedMode() {}, tripState, GpsState.ON, false), emptyFlow<Any>(), true),
        LocationRequest2(false),
    )

    @Test
    fun geofenceExitMovesTheMachineToMoving() {
        val state = UbiGeofencingFactory(sensors).createState(params(EnhancedTripRecordingState.DISABLED))
        assertEquals("UBI_GEOFENCING", state.stateName)
        assertFalse(state.isDriving)
        assertTrue(state.collectorConfigurations.any { it is GeofenceConfiguration })

        // A geofence reading with transition EXIT is fed to nextState, which must answer with a
        // transition to UBI_MOVING.
        val exit = GeofenceData("INSTANT_GEOFENCE", 100f, null, null, 0L, 50f, "exit", 120f, "UBI_GEOFENCING", "EXIT", 0L, 0L)
        val next = state.nextState.invoke(exit) as StateTransition
        assertEquals(DrivingState.UBI_MOVING, next.newState)
        // A state timeout yields null rather than a transition.
        assertNull(state.nextState.invoke(StateTimeoutData(1L)))
    }

    @Test
    fun enhancedTripRecordingAddsSignificantMotionOnlyWhereTheSensorExists() {
        val state = UbiGeofencingFactory(sensors).createState(params(EnhancedTripRecordingState.ENABLED))
        // Data finalization is on, but the significant-motion collector is dropped: no sensor.
        assertTrue(state.processorConfigurations.contains(DataFinalizationConfiguration(true)))
        // The collector list must not hold a NoOpSingleton entry in place of the missing sensor
        // either.
        assertFalse(state.collectorConfigurations.contains(NoOpSingleton.INSTANCE))
    }
}
