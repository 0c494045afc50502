package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/**
 * Emitted by StateTimeoutHandler when the current state's timeout expires; the state machine reads
 * it (StateAffecting) to leave a state that saw no reset in time. [timestamp] is in nanoseconds.
 */
data class StateTimeoutData(val timestamp: Long) : BaseData(), StateAffecting
