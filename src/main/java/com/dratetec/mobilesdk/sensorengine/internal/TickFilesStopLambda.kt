package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFileManager
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope

/**
 * Stopping the tick-file manager leaves the recent tick files for the next start and purges the
 * ones outside the housekeeping window.
 */
internal class TickFilesStopLambda(private val owner: TickFileManager) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.purger.purge(TickFilePurgeScope.HOUSEKEEPING)
    }
}
