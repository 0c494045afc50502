package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What a state transition asks of the upload scheduler; the initial state changes nothing.
 * DrivingStateController switches on the ordinal: 0 a drive starts (uploads resume their driving
 * schedule), 1 a drive ended (the tick file is rotated and uploaded).
 */
enum class UploaderSchedulerTrigger {
    DRIVE_START,
    DRIVE_END,
    NO_CHANGE,
}
