/*
 * Stores, loads and deletes HeartbeatData through the heartbeat DAO of a lazily obtained
 * SensorEngineDatabase. Save errors are logged and swallowed, load errors are logged and rethrown,
 * and delete errors propagate without logging.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import androidx.room.withTransaction
import inject.LazyProvider

class HeartbeatRepository(
    private val databaseProvider: LazyProvider<SensorEngineDatabase>,
) : HeartbeatStore {
    /**
     * The database is fetched only on first DAO use, not at construction.
     */
    private val dao = lazy { databaseProvider.get().heartbeatDao() }

    override suspend fun saveHeartbeats(heartbeats: List<HeartbeatData>) {
        // Failures are logged and not rethrown: the collection that saves them goes on.
        try {
            (dao.value as HeartbeatDao3).insertAll(heartbeats)
        } catch (e: Throwable) {
            LogBroadcaster.logError(
                tag = this.javaClass.simpleName,
                message = "Database delete failure",
                fields = mapOf("data_type" to "HeartbeatData"),
                throwable = e,
            )
        }
    }

    override suspend fun loadHeartbeats(): List<HeartbeatData> {
        // The cast assumes the DAO is a HeartbeatDao3; a failed cast is caught and logged like a
        // read error.
        return try {
            (dao.value as HeartbeatDao3).loadAll()
        } catch (e: Throwable) {
            LogBroadcaster.logError(
                tag = this.javaClass.simpleName,
                message = "Database read failure",
                fields = mapOf("data_type" to "HeartbeatData"),
                throwable = e
            )
            // On failure the error is rethrown, so it is not mistaken for an empty store.
            throw e
        }
    }

    override suspend fun deleteHeartbeats(heartbeats: List<HeartbeatData>) {
        val heartbeatDao = dao.value
        // withTransaction runs the multi-row delete in one Room transaction, so either all rows go
        // or none do.
        heartbeatDao.database.withTransaction { heartbeatDao.rowDeleteAdapter.handleMultiple(heartbeats) }
    }
}
