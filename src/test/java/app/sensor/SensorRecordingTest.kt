/*
 * Runs the whole application under Robolectric: with the recording mode set to RECORD and a driver
 * signed in against the server process, the test starts a recording, feeds a drive's input through
 * platform shadows and broadcasts, and waits for the engine's state and database rows to follow.
 * It then reads the recording file back, restarts the SDK in PLAYBACK mode with GPS off and
 * replays the file, expecting the same rows again. Waiting is by polling: each tick advances both
 * the wall clock and the main looper, and the engine and state getters read EngineDrive anew so
 * they follow a restarted SDK.
 */
package app.sensor

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.engine.RecorderState
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.Geofence
import com.google.gson.Gson
import com.talvario.drivewell.app.DwApplication
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.StubServerProcess
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl.Companion.RECORDING_MODE_PROPERTY
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager

/** The device's trigger sensors (Robolectric's sensor manager has none): the armed listeners. */
@Implements(className = "android.hardware.SystemSensorManager", isInAndroidSdk = false)
class TriggerSensorShadow : ShadowSensorManager() {
    companion object {
        /**
         * Shared by every shadow instance and read by the test to find the listener to fire; being
         * static, it keeps listeners armed in one test until they are cancelled.
         */
        val armed = ConcurrentHashMap<TriggerEventListener, Sensor>()
    }

    @Implementation
    protected fun requestTriggerSensorImpl(listener: TriggerEventListener, sensor: Sensor): Boolean = armed.put(listener, sensor).let { true }

    @Implementation
    protected fun cancelTriggerSensorImpl(listener: TriggerEventListener, sensor: Sensor?, disable: Boolean): Boolean = armed.remove(listener) != null
}

/**
 * The engine the application builds in the RECORD mode (the sdk.recording_mode setting) records a
 * signed-in driver's live input to a file; started again in the PLAYBACK mode, it replays that file
 * into the same sources. Time passes on the engine's clock as on the wall clock, which stamps the
 * recording.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TriggerSensorShadow::class])
class SensorRecordingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun recordMode() {
            StubServerProcess.start()
            // Set once before the tests run, so an engine built afterwards records.
            System.setProperty(RECORDING_MODE_PROPERTY, "RECORD")
        }

        @JvmStatic
        @AfterClass
        fun liveMode() {
            // Cleared so test classes that run later in the same JVM start in live mode.
            System.clearProperty(RECORDING_MODE_PROPERTY)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(SensorManager::class.java)!!
    private val locations = app.getSystemService(LocationManager::class.java)!!
    /**
     * Added to the sensor manager only by the replay test; the first test runs without it.
     */
    private val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
    // A one-shot (trigger) sensor.
    private val motion = ShadowSensor.newInstance(Sensor.TYPE_SIGNIFICANT_MOTION).also { Sensor::class.java.getDeclaredField("mFlags").apply { isAccessible = true }.setInt(it, 4) }
    /**
     * Getters rather than stored values: each read takes EngineDrive's current engine and state,
     * which change when the SDK is initialized again.
     */
    private val engine get() = EngineDrive.engine
    private val state get() = EngineDrive.state

    /** The stored rows of each kind of input, without their ids and times. */
    private val compared = mapOf(
        "PressureData" to "pressure, tracking_state",
        "LocationData" to "altitude, course, horizontal_accuracy, latitude, longitude, speed, source, vertical_accuracy, tracking_state",
        "ActivityData" to "predictions, tracking_state",
        "SignificantMotionData" to "tracking_state",
        "GeofenceData" to "geofence_id, radius, exit_distance, type, tracking_state",
        // phone calls and the screen (display)
        "InfractionData" to "DISTINCT type",
    )

    /**
     * Runs a query on the engine's database and gives each row as its columns joined by ", ", with
     * SQL nulls as "null"; args are bound to the query's placeholders in order.
     */
    private fun rows(sql: String, vararg args: Any): List<String> {
        val db = (engine.dataStore as DataStoreWriter).database.value as SensorEngineDatabase
        return db.openHelper.readableDatabase.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString { c.getString(it) ?: "null" } else null }.toList() }
    }

    /** The rows stored after the given ones (the last id of each table). */
    private fun stored(after: Map<String, Long> = emptyMap()) = compared.mapValues { (table, columns) -> rows("SELECT $columns FROM $table WHERE id > ?", after[table] ?: 0L).sorted() }

    /**
     * Real sleep and looper time move together, 20 ms each, so work on other threads and on the
     * main looper both progress.
     */
    private fun tick() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * Polls the condition once per tick for up to 20 s of wall time and fails with the engine
     * state at the moment of timeout.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what (state $state)", System.currentTimeMillis() < end)
            tick()
        }
    }

    /** Half a second of the drive passes. */
    private fun pause() = repeat(25) { tick() }

    /**
     * Restricting the intent to the app's package keeps it to the app's own receivers, and the
     * pause gives them time to run.
     */
    private fun broadcast(intent: Intent) = app.sendBroadcast(intent.setPackage(app.packageName)).also { pause() }

    /**
     * A fix at a fixed point, stamped with the current wall and elapsed-realtime clocks; only the
     * speed differs between calls.
     */
    private fun fix(speed: Float) = shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 40.0
        longitude = -75.0
        accuracy = 5f
        this.speed = speed
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }).also { pause() }

    /**
     * A drive's input in the order the state machine asks for it: a fix to plant the geofence at,
     * its exit, then, moving, every other kind of input.
     */
    private fun drive() {
        // The first fix is sent only after a GPS request exists, since simulateLocation reaches
        // only registered listeners.
        await("the location request") { state == "UBI_REQUESTING" && shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        pause()
        fix(speed = 1f)
        await("the geofences") { state == "UBI_GEOFENCING" }
        pause()
        // The exiting fence, with the id TMO_GEOFENCE, centred on the first fix with a 100 m
        // radius.
        val fence = Geofence.Builder().setRequestId("TMO_GEOFENCE").setCircularRegion(40.0, -75.0, 100f).setExpirationDuration(-1).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
        // The extras are those a geofencing event is read from: the transition, the fence list as
        // serialized bytes, and the triggering location just north of the centre.
        broadcast(Intent(GeofenceSource.GEOFENCE_UPDATE_ACTION)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(SafeParcelableSerializer.serializeToBytes(fence as SafeParcelable)))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.01; longitude = -75.0 }))
        await("moving") { state == "UBI_MOVING" }
        pause()
        // One pressure reading, delivered to the listeners registered on the pressure sensor.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(floatArrayOf(1013.25f)).build(), pressure)
        pause()
        val activity = Intent(GoogleActivityRecognition.ACTIVITY_UPDATE_ACTION)
        // The activity result travels as serialized bytes in the intent under that extra key.
        SafeParcelableSerializer.serializeToIntentExtra(ActivityRecognitionResult(DetectedActivity(DetectedActivity.IN_VEHICLE, 90), System.currentTimeMillis(), SystemClock.elapsedRealtime()), activity, "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")
        broadcast(activity)
        broadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK))
        broadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // The trigger can be fired only once a listener has been armed through
        // TriggerSensorShadow.
        await("the significant motion sensor") { TriggerSensorShadow.armed.isNotEmpty() }
        // TriggerEvent has no public constructor, so reflection builds one with size 1.
        val trigger = TriggerEvent::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType).apply { isAccessible = true }.newInstance(1)
        TriggerSensorShadow.armed.keys.first().onTrigger(trigger.apply { sensor = motion; timestamp = SystemClock.elapsedRealtimeNanos() })
        pause()
        // The second fix gives LocationData its second row, which the wait in the replay test
        // counts on.
        fix(speed = 2f)
    }

    @Test
    fun aRecordingStartedOverAnotherGoesOn() {
        val first = Uri.parse("content://com.velrivik.safety360.recordings/first.json")
        val second = Uri.parse("content://com.velrivik.safety360.recordings/second.json")
        val opened = mutableListOf<Uri>()
        // Each URI writes to a cache file named after its last segment and logs its opening in
        // opened.
        for (uri in listOf(first, second)) shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { opened += uri; File(app.cacheDir, uri.lastPathSegment!!).outputStream() }
        DriverSignIn.signIn()
        await("the standby") { state == "PAUSED" }
        val recorder = engine.sensorRecorder as app.engine.Recorder
        // Starting over a running recording switches to the second file, so the state is expected
        // to end as Recording(second).
        recorder.start(first)
        await("the first recording") { first in opened }
        recorder.start(second)
        await("the second recording") { second in opened }
        pause()
        assertEquals(RecorderState.Recording(second), runBlocking { recorder.state.first() })
    }

    @Test
    fun aRecordedDriveIsReplayedIntoTheSameRows() {
        // Only this test registers the sensors and grants the permissions the drive's input needs.
        shadowOf(sensors).addSensor(pressure)
        shadowOf(sensors).addSensor(motion)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.READ_PHONE_STATE)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Sets the server's config to the dual pipeline with the Java sensor collection before
        // sign-in.
        StubServerProcess.call("PUT", "/api/v1/config", """{"pipeline":"dual","exp_java_sensor_collection":"true"}""")
        val file = File(app.cacheDir, "drive.json")
        val uri = Uri.parse("content://com.velrivik.safety360.recordings/drive.json")
        // The same file is written by the recording and read back by the playback.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        DriverSignIn.signIn()
        // Until it records, the engine stands by.
        await("the standby") { state == "PAUSED" }
        (engine.sensorRecorder as app.engine.Recorder).start(uri)
        drive()
        (engine.sensorRecorder as app.engine.Recorder).stop()
        // Waits until every compared table has rows and LocationData holds both fixes.
        await("the rows of the drive") { stored().values.all { it.isNotEmpty() } && rows("SELECT id FROM LocationData").size == 2 }
        val recorded = stored()
        // The last recorded fix time; every replayed fix must be stamped later.
        val recordedUntil = rows("SELECT max(time_unix_epoch) FROM LocationData").single().toLong()
        // Every kind of input was written, in the format the playback reads.
        await("the recording") { file.readText().endsWith("]}") }
        val recording = ContentUriSource(app.contentResolver, Gson()).resolve(uri)
        // readData is called until it returns null, and each record is known by its payload
        // builder's class name.
        val kinds = generateSequence { recording.readData() }.map { it.payloadBuilder.javaClass.simpleName }.toSet()
        assertEquals(setOf("RecordedSensorData", "RecordedLocationData", "RecordedActivityRecognitionResultData", "RecordedTriggerEventData", "RecordedGeofencingEventData", "RecordedPhoneData", "RecordedDisplayStateData"), kinds)

        // The app starts again in the PLAYBACK mode, on a device whose GPS is off: only the
        // recording feeds the engine.
        val recordedIds = compared.keys.associateWith { rows("SELECT max(id) FROM $it").single().toLong() }
        // Set before initializeSdk so the rebuilt engine plays back instead of recording.
        System.setProperty(RECORDING_MODE_PROPERTY, "PLAYBACK")
        // With GPS off, any location row that follows can only come from the recording.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        (app as DwApplication).initializeSdk()
        await("the standby") { state == "PAUSED" }
        (engine.sensorPlayback as engine.PlaybackController).play(uri)
        // Only rows with ids above those of the recording are compared, and stored sorts each
        // table, so replay order does not matter.
        await("the replayed rows") { stored(recordedIds) == recorded }
        // at the times of the replay
        assertTrue(rows("SELECT min(time_unix_epoch) FROM LocationData WHERE id > ?", recordedIds.getValue("LocationData")).single().toLong() > recordedUntil)
    }
}
