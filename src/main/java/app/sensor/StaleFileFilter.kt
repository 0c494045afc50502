/*
 * Keeps only files modified before the start of an open collect-only period. With no open period,
 * all files pass.
 */
package app.sensor

import app.inject.LazyProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import java.io.File
import java.util.concurrent.TimeUnit

class StaleFileFilter(databaseProvider: LazyProvider<SensorEngineDatabase>) : FileSelector {
    private val database = lazy { databaseProvider.get() }

    override suspend fun filter(input: List<File>): List<File> {
        // An open period has encodedEndTime 0. The lastModified milliseconds are turned into
        // seconds before they are compared with startTime.
        return database.value.collectOnlyPeriodDao().getLatestState()
            ?.takeIf { it.encodedEndTime == 0L }
            ?.let { activePeriod ->
                input.filter { file ->
                    TimeUnit.MILLISECONDS.toSeconds(file.lastModified()) < activePeriod.startTime
                }
            }
            ?: input
    }
}
