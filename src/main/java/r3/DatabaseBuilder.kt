package r3

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import app.sensor.ResultListProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/** Opens the sensor engine database with its schema migrations. */
object DatabaseBuilder {
    @JvmStatic
    fun build(context: Context, migrations: ResultListProvider): SensorEngineDatabase =
        Room.databaseBuilder(context, SensorEngineDatabase::class.java, SensorEngineDatabase.NAME)
            .addMigrations(*migrations.results.filterIsInstance<Migration>().toTypedArray())
            .build()
}
