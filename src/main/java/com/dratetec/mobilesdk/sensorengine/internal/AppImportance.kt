package com.dratetec.mobilesdk.sensorengine.internal

/** The importance of the app's process, as ActivityManager reports it. */
enum class AppImportance {
    FOREGROUND,
    FOREGROUND_SERVICE,
    TOP_SLEEPING,
    VISIBLE,
    PERCEPTIBLE,
    SERVICE,
    CACHED,
    OTHER,
}
