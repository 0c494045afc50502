package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorTickRecorder
import java.util.concurrent.TimeUnit

private suspend fun DelayedRetryLambda(
    host: SensorTickRecorder,
    initialDelay: Long,
    backoffMillis: Long,
): Any? {
    // initialDelay is passed as whole seconds, truncated (1999 ms becomes 1); backoffMillis is
    // passed unchanged.
    host.getDatabase().dao().a(
        TimeUnit.MILLISECONDS.toSeconds(initialDelay),
        backoffMillis,
    )
    return host.getDatabase().dao().a()
}
