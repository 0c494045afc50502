/*
 * Deletes a range of collect-only-period records, then reads back the latest state.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorTickRecorder
import java.util.concurrent.TimeUnit

internal suspend fun DelayedRetryLambda(
    host: SensorTickRecorder,
    initialDelay: Long,
    backoffMillis: Long,
): Any? {
    // Only the start bound is converted to seconds, truncating: 1999 ms becomes 1.
    host.database.collectOnlyPeriodDao().deleteDataInRange(
        TimeUnit.MILLISECONDS.toSeconds(initialDelay),
        backoffMillis,
    )
    return host.database.collectOnlyPeriodDao().getLatestState()
}
