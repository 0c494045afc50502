package app.sensor

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/**
 * One table of the engine's database as the batch uploader uses it: the table's DAO reads the rows
 * to upload, and its delete-by-id adapter removes the rows once uploaded.
 */
class TableDao(
    private val database: RoomDatabase,
    private val dao: BaseDataDao<out BaseData>,
    private val deleteAdapter: DeleteStatementAdapter,
) {
    /** Every row of the table recorded strictly before [time]. */
    suspend fun rowsBefore(time: Long): List<Any> = dao.getBetween(Long.MAX_VALUE, time)

    /** Deletes the given rows (read from this table) by their ids, in one transaction. */
    suspend fun deleteAll(rows: List<Any>) {
        database.withTransaction { deleteAdapter.handleMultiple(rows) }
    }
}

/**
 * The DAO of the table [tableName] (a table that some upload group names); null for any other.
 */
fun SensorEngineDatabase.daoForTable(tableName: String): TableDao? = when (tableName) {
    "AccelerometerData" -> accelerometerDao().let { TableDao(this, it, it.deleteAdapter) }
    "GravityData" -> gravityDao().let { TableDao(this, it, it.deletionAdapter) }
    "UserAccelerationData" -> userAccelerationDao().let { TableDao(this, it, it.deletionAdapter) }
    "GyroscopeData" -> gyroscopeDao().let { TableDao(this, it, it.updateAdapter) }
    "MagnetometerData" -> magnetometerDao().let { TableDao(this, it, it.updateAdapter) }
    "PressureData" -> pressureDao().let { TableDao(this, it, it.deleteAdapter) }
    "QuaternionData" -> quaternionDao().let { TableDao(this, it, it.deleteAdapter) }
    "SignificantMotionData" -> significantMotionDao().let { TableDao(this, it, it.deletionAdapter) }
    "LocationData" -> locationDao().let { TableDao(this, it, it.deletionAdapter) }
    "StateData" -> stateDao().let { TableDao(this, it, it.updateAdapter) }
    "ActivityData" -> activityDao().let { TableDao(this, it, it.sharedStatement) }
    "GeofenceData" -> geofenceDao().let { TableDao(this, it, it.updateAdapter) }
    "EventData" -> eventDao().let { TableDao(this, it, it.sharedStatement) }
    "InfractionData" -> infractionDao().let { TableDao(this, it, it.rowAdapter) }
    else -> null
}
