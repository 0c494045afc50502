package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/** One activity transition as handed to the filter engine; [elapsedRealtimeMillis] is when it happened. */
data class UserActivityTransitionTuple(
    val transitionType: UserActivityTransitionType,
    val activityType: DetectedActivityType,
    val elapsedRealtimeMillis: Long,
) : Tuple, app.sensor.NamedValue {
    override fun name(): String = "user_activity_transition"
}
