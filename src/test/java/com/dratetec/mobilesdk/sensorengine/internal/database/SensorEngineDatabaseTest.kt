/*
 * Tests the sensor engine database built by DatabaseBuilder. Each sensor and trip table stores
 * rows, reads them by time bound and deletes a time range. Fields holding JSON objects, nested
 * lists and maps survive storage, and the collect-only period record is opened, closed and
 * cleared. DataStoreWriter routes a mixed chunk of readings to the table matching each type.
 */
package com.dratetec.mobilesdk.sensorengine.internal.database

import app.sensor.BaseDataDao
import app.sensor.CollectOnlyPeriodData
import app.sensor.DataStoreWriter
import app.sensor.HandlerProvider2
import app.sensor.ResultListProvider
import app.sensor.SdkDispatchers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import r3.DatabaseBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorEngineDatabaseTest {
    /**
     * Opened before and closed after every test, so rows from one test never reach the next.
     */
    private lateinit var db: SensorEngineDatabase

    @Before
    fun open() {
        // The provider passed here returns an empty list for every request.
        db = DatabaseBuilder.build(RuntimeEnvironment.getApplication(), ResultListProvider { emptyList() })
    }

    @After
    fun close() = db.close()

    /** Inserts three records (times 100, 200, 300), reads before 250, then deletes 100..200. */
    private fun <T : BaseData> roundTrip(table: BaseDataDao<T>, make: (Long) -> T, time: (T) -> Long) = runBlocking {
        // make builds a record for a given time and time reads that field back, so one routine
        // serves every table type.
        table.insertAll(listOf(make(100), make(200), make(300)))
        val before = (table.getBetween(10, 250) as List<T>)
        assertEquals(listOf(100L, 200L), before.map(time))
        // With a first argument of 1 only one of the two rows before 250 comes back, so the test
        // expects that argument to cap the row count.
        assertEquals(1, (table.getBetween(1, 250) as List<T>).size)
        table.deleteBetween(100, 200)
        // deleteBetween(100, 200) removes both bounds inclusively: of 100, 200 and 300, only 300
        // stays.
        assertEquals(listOf(300L), (table.getBetween(10, 1000) as List<T>).map(time))
    }

    @Test
    fun motionSensorTablesStoreReadAndDelete() {
        roundTrip(db.accelerometerDao(), { AccelerometerData(it, 1f, 2f, 3f, "UBI_DRIVING", 0) }, { it.timestamp })
        roundTrip(db.gravityDao(), { GravityData(it, 1f, 2f, 9.8f, "UBI_DRIVING", 0) }, { it.timestamp })
        roundTrip(db.userAccelerationDao(), { UserAccelerationData(it, 1f, 2f, 3f, "UBI_DRIVING", 0) }, { it.timestamp })
        roundTrip(db.gyroscopeDao(), { GyroscopeData(it, 0.1f, 0.2f, 0.3f, "UBI_DRIVING", 0) }, { it.timestamp })
        roundTrip(db.magnetometerDao(), { MagnetometerData(3, it, 1f, 2f, 3f, 4f, 5f, 6f, 1, "UBI_DRIVING", 0) }, { it.timestamp })
        roundTrip(db.pressureDao(), { PressureData(it, 1013f, "UBI_DRIVING", 0) }, { it.timestamp })
        roundTrip(db.quaternionDao(), { QuaternionData(it, 1f, 0f, 0f, 0f, "UBI_DRIVING", 0) }, { it.timestamp })
        // The assertions expect systemTimestamp to hold the second argument, giving 100 and 200
        // rather than 105 and 205, so this table's bounds apply to systemTimestamp.
        roundTrip(db.significantMotionDao(), { SignificantMotionData(it + 5, it, 0.5f, "UBI_DRIVING", 0, 0) }, { it.systemTimestamp })
    }

    @Test
    fun tripTablesStoreReadAndDelete() {
        roundTrip(db.locationDao(), {
            LocationData(10.0, 0.8f, 90f, 5f, 47.0, 8.0, 1, 12f, "gps", it, 60, 3f, 1, "NONE", "wifi", "7", "UBI_DRIVING", 0)
        }, { it.timestamp })
        roundTrip(db.infractionDao(), { InfractionData("PHONE_CALL", 0, 60, 1, 0, it) }, { it.timestamp })
        roundTrip(db.stateDao(), { StateData(0.5f, 10f, 47.0, 8.0, 150f, "speed", "UBI_DRIVING", it, 0, 0) }, { it.timestamp })
        roundTrip(db.geofenceDao(), {
            GeofenceData("INSTANT_GEOFENCE", 150f, GeofenceLocation(47.0, 8.0, 5f, 0f, "gps"), null, it, 0.5f, null, 2.5f, "UBI_WARMUP", "exit", 0, 0)
        }, { it.timestamp })
    }

    @Test
    fun jsonColumnsRoundTrip() = runBlocking {
        val values = JsonObject().apply { addProperty("speed", 12) }
        // The event's values object goes in as JSON and must come back with the same property and
        // number.
        db.eventDao().insertAll(listOf(EventData("HARD_BRAKE", values, 100)))
        val event = (db.eventDao().getBetween(10, 1000) as List<EventData>).single()
        assertEquals("HARD_BRAKE", event.type)
        assertEquals(12, event.values!!.get("speed").asInt)

        val predictions = listOf(ActivityRecognitionData.Predictions("AUTOMOTIVE", 90))
        db.activityDao().insertAll(listOf(ActivityRecognitionData("7", predictions, 100, "UBI_DRIVING", 0.5f, 0)))
        // The predictions list must come back equal element by element.
        assertEquals(predictions, (db.activityDao().getBetween(10, 1000) as List<ActivityRecognitionData>).single().predictions)

        // After loading, only the version map and the reason are checked; every other field only
        // needs to survive the insert.
        val heartbeat = HeartbeatData("1.0", 1, 0.5f, "DAILY", 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, "5.8.2", 100, 60, "UBI_WARMUP", "7",
            HeartbeatData.HeartbeatOnPhoneFeatures(1, 0, 1), null, null, null, "15", "Pixel", "phone",
            HeartbeatData.HeartbeatAdditionalInfo(1, 0, "UBI", 10, 1, mapOf("filterengine" to "3.1", "pablo" to "2.0"), "{}", 1), 0)
        db.heartbeatDao().insertAll(listOf(heartbeat))
        val loaded = (db.heartbeatDao().loadAll() as List<HeartbeatData>).single()
        assertEquals(mapOf("filterengine" to "3.1", "pablo" to "2.0"), loaded.additionalInfo.versions)
        assertEquals("DAILY", loaded.heartbeatReason)
        db.heartbeatDao().deleteAll()
        // deleteAll empties the table, so loadAll finds no rows.
        assertEquals(0, (db.heartbeatDao().loadAll() as List<HeartbeatData>).size)
    }

    @Test
    fun collectOnlyPeriodIsStoredClosedAndCleared() = runBlocking {
        val periods = db.collectOnlyPeriodDao()
        // Saves an open period starting at 1000 with an encoded start of 11.
        periods.saveState(CollectOnlyPeriodData(1000, 11, 0, 0, 0))
        assertEquals(1000L, (periods.getLatestState() as CollectOnlyPeriodData).startTime)
        // With a time of 2000 and an encoded time of 22, deleteDataInRange closes the latest
        // period instead of removing it: the start stays and these become its end values.
        periods.deleteDataInRange(2000, 22)
        val closed = (periods.getLatestState() as CollectOnlyPeriodData)
        assertEquals(2000L, closed.endTime)
        assertEquals(22L, closed.encodedEndTime)
        periods.clearState()
        // clearState removes the period, so the latest state reads back as null.
        assertNull((periods.getLatestState() as CollectOnlyPeriodData?))
    }

    @Test
    fun dataStoreWriterSavesMixedChunkInOneTransaction() = runBlocking {
        // The writer gets the database through a lambda and its dispatchers from SdkDispatchers
        // built on a handler provider.
        val writer = DataStoreWriter({ db }, SdkDispatchers(HandlerProvider2()))
        // The save runs on an IO thread, not on the thread that runBlocking holds.
        withContext(Dispatchers.IO) {
            writer.saveChunk(listOf(
                PressureData(100, 1013f, "UBI_DRIVING", 0),
                AccelerometerData(100, 1f, 2f, 3f, "UBI_DRIVING", 0),
                PressureData(200, 1012f, "UBI_DRIVING", 0),
            ))
        }
        // The two pressure readings land in the pressure table and the one accelerometer reading
        // in its own, so the writer splits the chunk by type.
        assertEquals(2, (db.pressureDao().getBetween(10, 1000) as List<PressureData>).size)
        assertEquals(1, (db.accelerometerDao().getBetween(10, 1000) as List<AccelerometerData>).size)
    }
}
