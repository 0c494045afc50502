package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/** Whether an activity transition starts (ENTER, Play Services code 0) or ends (EXIT, 1) an activity. */
enum class UserActivityTransitionType {
    ENTER,
    EXIT,
}
