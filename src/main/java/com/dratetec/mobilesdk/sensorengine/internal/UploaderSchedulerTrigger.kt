package com.dratetec.mobilesdk.sensorengine.internal

/** What a state transition asks of the upload scheduler; the initial state changes nothing. */
enum class UploaderSchedulerTrigger {
    NO_CHANGE,
}
