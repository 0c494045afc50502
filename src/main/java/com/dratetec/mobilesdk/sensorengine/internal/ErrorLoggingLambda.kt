package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LogBroadcaster

internal suspend fun ErrorLoggingLambda(
    throwable: Throwable,
    className: String,
    message: String,
): Nothing {
    // Logs, then rethrows the same throwable, so callers still see the failure.
    LogBroadcaster.logError(className, message, emptyMap(), throwable)
    throw throwable
}
