package app.sensor

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

/**
 * The sensor events the engine stores (one row each in the hardware sensor tables), as the tick
 * recorder reads them: each the table's name and its ColumnNames.
 */
class SensorTickEventDao(private val database: RoomDatabase) {
    /**
     * The sensor events stored at or after [sinceNanos] (wall-clock nanoseconds) while a collect-only
     * period is open, none while no period is: anew at each change of those tables.
     */
    fun getRecentSensorEventsFlow(sinceNanos: Long): Flow<List<List<String?>>> {
        val since = TimeUnit.NANOSECONDS.toMillis(sinceNanos)
        val columns = (ColumnNames.BASE + ColumnNames.EXTRA).joinToString()
        val sql = SENSOR_TABLES.joinToString(" UNION ALL ") {
            "SELECT '$it', $columns FROM $it WHERE time_unix_epoch >= ? AND EXISTS (SELECT 1 FROM CollectOnlyPeriodData WHERE encoded_end_time = 0)"
        }
        return CoroutinesRoom.createFlow(database, false, (SENSOR_TABLES + "CollectOnlyPeriodData").toTypedArray(), Callable {
            database.query(sql, Array<Any?>(SENSOR_TABLES.size) { since }).use { cursor ->
                generateSequence { if (cursor.moveToNext()) (0 until cursor.columnCount).map { cursor.getString(it) } else null }.toList()
            }
        })
    }

    private companion object {
        val SENSOR_TABLES = listOf("AccelerometerData", "GravityData", "GyroscopeData", "MagnetometerData", "PressureData", "QuaternionData", "SignificantMotionData", "UserAccelerationData")
    }
}
