package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/**
 * One activity recognition result as handed to the filter engine: the most likely activity other
 * than UNMATCHED and its confidence, the best non-still confidence, the still confidence, the
 * in-vehicle confidence, and every detected activity.
 */
data class UserActivityTuple(
    val timestamp: Long,
    val topConfidence: Int,
    val topActivity: DetectedActivityType,
    val movingConfidence: Int,
    val stillConfidence: Int,
    val vehicleConfidence: Int,
    val activities: List<DetectedUserActivity>,
) : Tuple, app.sensor.NamedValue {
    override fun name(): String = "user_activity"
}
