package app.sensor

import app.inject.LazyProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class DataBatchUploader(databaseProvider: LazyProvider<SensorEngineDatabase>) : BatchRepository {
    /** As ServiceFactory4 case 19 builds it: over its provider of the engine database. */
    constructor(databaseProvider: javax.inject.Provider<*>) : this(LazyProvider { databaseProvider.get() as SensorEngineDatabase })

    /**
     * The database is resolved on first use, not when this object is built.
     */
    private val sensorEngineDatabase: SensorEngineDatabase by lazy {
        databaseProvider.get()
    }

    /**
     * The flow is cold, so the collect-only period is read again on every collection.
     */
    override fun observeTable(tableGroup: TableGroup): Flow<DataBatch> = flow {
        val collectOnlyPeriod = checkCollectOnlyPeriod()
        emitAll(collectBatchesFrom(tableGroup, collectOnlyPeriod))
    }

    override suspend fun uploadBatches(batches: List<DataBatch>) {
        batches.forEach { batch ->
            sensorEngineDatabase.daoForTable(batch.tableName)?.deleteAll(batch.dataPoints)
        }
    }

    /**
     * Returns null when no period is open (a closed one has its end filled in), and logs only when
     * one is.
     */
    private suspend fun checkCollectOnlyPeriod(): CollectOnlyPeriodData? {
        val collectOnlyPeriod = sensorEngineDatabase.collectOnlyPeriodDao().getLatestState()?.takeIf { it.encodedEndTime == 0L }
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

    /**
     * The rows of each table of [tableGroup] recorded (epoch milliseconds) before the collect-only
     * period started (its start is kept in seconds; all rows when there is none), one batch per
     * table, in the group's table order.
     */
    private fun collectBatchesFrom(tableGroup: TableGroup, collectOnlyPeriod: CollectOnlyPeriodData?): Flow<DataBatch> = flow {
        for (tableName in tableGroup.tableNames()) {
            val rows = sensorEngineDatabase.daoForTable(tableName)?.rowsBefore(collectOnlyPeriod?.let { TimeUnit.SECONDS.toMillis(it.startTime) } ?: Long.MAX_VALUE).orEmpty()
            if (rows.isNotEmpty()) {
                emit(DataBatch(tableName, rows))
            }
        }
    }
}
