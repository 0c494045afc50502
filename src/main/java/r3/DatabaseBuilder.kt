package r3

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import app.sensor.ResultListProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/**
 * Opens the sensor engine database with its schema migrations. The engine's save loop writes its
 * records in one transaction on the dispatcher DataStoreWriter.saveEvent runs on, the main one
 * (SdkDispatchers.getBatteryFlow), so the database takes queries on the main thread.
 */
object DatabaseBuilder {
    @JvmStatic
    fun build(context: Context, migrations: ResultListProvider): SensorEngineDatabase =
        Room.databaseBuilder(context, SensorEngineDatabase::class.java, SensorEngineDatabase.NAME)
            .addMigrations(*migrations.results.filterIsInstance<Migration>().toTypedArray())
            .allowMainThreadQueries()
            .build()
}
