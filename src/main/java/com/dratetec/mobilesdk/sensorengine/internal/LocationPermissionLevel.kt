package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The location accuracy the user granted: precise (fine), approximate (coarse only), none, or
 * UNKNOWN below Android 12, where the user cannot choose approximate location.
 */
enum class LocationPermissionLevel {
    UNKNOWN,
    PRECISE,
    APPROXIMATE,
    DENIED,
}
