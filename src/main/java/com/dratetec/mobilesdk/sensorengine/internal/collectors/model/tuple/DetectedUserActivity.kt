package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/** One activity of a recognition result: its type and the confidence (0-100) Play Services gave it. */
data class DetectedUserActivity(
    val type: DetectedActivityType,
    val confidence: Int,
)
