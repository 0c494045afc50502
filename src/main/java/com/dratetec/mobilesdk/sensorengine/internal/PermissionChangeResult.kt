package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The first difference between the stored permission snapshot and the current grants, checked in
 * the order location, activity, phone, Bluetooth. HeartbeatGenerator maps the ordinals 0 to 4 to
 * heartbeat reasons.
 */
enum class PermissionChangeResult {
    FIRST_TIME,
    LOCATION_PERMISSION_CHANGED,
    ACTIVITY_PERMISSION_CHANGED,
    PHONE_PERMISSION_CHANGED,
    BLUETOOTH_PERMISSION_CHANGED,
    NOTHING_CHANGED,
}
