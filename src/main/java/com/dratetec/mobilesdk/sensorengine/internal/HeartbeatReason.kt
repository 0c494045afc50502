package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Why a heartbeat record is made: the first launch, a permission change of one group, the phone
 * being plugged in, or a reason not known.
 */
enum class HeartbeatReason {
    FIRST_LAUNCH,
    PERM_CHANGE_LOC,
    PERM_CHANGE_ACTIVITY,
    PERM_CHANGE_PHONE,
    PERM_CHANGE_BLUETOOTH,
    POWERED,
    UNKNOWN,
}
