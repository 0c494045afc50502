package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DrivingState
import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

/**
 * The nextState functions of the UBI state factories (named by the factories' function references):
 * what a state-affecting record moves the UBI state machine to, or null for no change.
 * Reconstructed from the states' collectors and timeouts: an accurate location received in
 * UBI_REQUESTING lets the geofence be planted there (UBI_GEOFENCING); a geofence exit wakes the machine into
 * UBI_MOVING; a fast, accurate location in UBI_MOVING, UBI_WARMUP or UBI_COOLDOWN means driving; a
 * timeout ends UBI_DRIVING in UBI_COOLDOWN, and ends UBI_MOVING, UBI_WARMUP and UBI_COOLDOWN by
 * requesting a location to plant a new geofence (UBI_REQUESTING). Reaching UBI_DRIVING from a
 * non-driving state starts a drive; a cooldown that times out ends it (UploaderSchedulerTrigger).
 * The speed and accuracy limits are this reconstruction's choice.
 */
internal const val DRIVING_SPEED_METERS_PER_SECOND = 6.7f
internal const val DRIVING_ACCURACY_METERS = 50f

/** The state each factory (the function reference's owner, by simple name) builds. */
private val STATE_OF_FACTORY = mapOf(
    "UbiRequestingLocationFactory" to DrivingState.UBI_REQUESTING,
    "UbiGeofencingFactory" to DrivingState.UBI_GEOFENCING,
    "UbiMovingStateProvider" to DrivingState.UBI_MOVING,
    "UbiWarmupStateFactory" to DrivingState.UBI_WARMUP,
    "UbiDrivingStateFactory" to DrivingState.UBI_DRIVING,
    "CooldownStateFactory" to DrivingState.UBI_COOLDOWN,
)

internal fun ubiNextState(owner: Class<*>, data: BaseData): StateTransition? =
    ubiNextState(STATE_OF_FACTORY[owner.simpleName], data)

internal fun ubiNextState(state: DrivingState?, data: BaseData): StateTransition? = when (state) {
    DrivingState.UBI_REQUESTING -> when {
        isAccurateLocation(data) -> transition(DrivingState.UBI_GEOFENCING, "Location received")
        else -> null
    }
    DrivingState.UBI_GEOFENCING -> when (data) {
        is GeofenceData -> transition(DrivingState.UBI_MOVING, "Geofence exit")
        else -> null
    }
    DrivingState.UBI_MOVING, DrivingState.UBI_WARMUP, DrivingState.UBI_COOLDOWN -> when {
        isDrivingLocation(data) && state != DrivingState.UBI_COOLDOWN ->
            transition(DrivingState.UBI_DRIVING, "Driving speed", UploaderSchedulerTrigger.DRIVE_START)
        isDrivingLocation(data) -> transition(DrivingState.UBI_DRIVING, "Driving speed")
        data is StateTimeoutData && state == DrivingState.UBI_COOLDOWN ->
            transition(DrivingState.UBI_REQUESTING, "State timeout", UploaderSchedulerTrigger.DRIVE_END)
        data is StateTimeoutData -> transition(DrivingState.UBI_REQUESTING, "State timeout")
        else -> null
    }
    DrivingState.UBI_DRIVING -> when (data) {
        is StateTimeoutData -> transition(DrivingState.UBI_COOLDOWN, "State timeout")
        else -> null
    }
    else -> null
}

internal fun isAccurateLocation(data: BaseData): Boolean =
    data is LocationData && data.horizontalAccuracy <= DRIVING_ACCURACY_METERS

internal fun isDrivingLocation(data: BaseData): Boolean =
    isAccurateLocation(data) && (data as LocationData).speed >= DRIVING_SPEED_METERS_PER_SECOND

private fun transition(
    state: DrivingState,
    reason: String,
    trigger: UploaderSchedulerTrigger = UploaderSchedulerTrigger.NO_CHANGE,
) = StateTransition(state, reason, trigger)
