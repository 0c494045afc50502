package app.sensor

import app.inject.LazyProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class DataBatchUploader(databaseProvider: LazyProvider<SensorEngineDatabase>) : UploadBatchHandler {
    /**
     * The database is resolved on first use, not when this object is built.
     */
    private val sensorEngineDatabase: SensorEngineDatabase by lazy {
        databaseProvider.get()
    }

    /**
     * The flow is cold, so the collect-only period is read again on every collection.
     */
    override fun collectBatches(tableGroup: TableGroup): Flow<DataBatch> = flow {
        val collectOnlyPeriod = checkCollectOnlyPeriod()
        emitAll(collectBatchesFrom(tableGroup, collectOnlyPeriod))
    }

    override suspend fun uploadBatches(batches: List<DataBatch>) {
        batches.forEach { batch ->
            sensorEngineDatabase.daoForTable(batch.tableName)?.insertAll(batch.dataPoints)
        }
    }

    /**
     * Returns null when no period is stored, and logs only when one exists.
     */
    private suspend fun checkCollectOnlyPeriod(): CollectOnlyPeriod? {
        val collectOnlyPeriod = sensorEngineDatabase.collectOnlyPeriodDao().getLatestState()
        if (collectOnlyPeriod != null) {
            LogBroadcaster.logDebug(
                this::class.java.simpleName,
                "Obeying collectOnly period, data points after ${collectOnlyPeriod.startTime} will not be uploaded",
                emptyMap(),
                null
            )
        }
        return collectOnlyPeriod
    }
}
