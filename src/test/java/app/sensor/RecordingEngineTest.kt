/*
 * Drives the whole engine through EngineDrive, which holds the engine and its current state name
 * and simulates the device. Results are checked in the database, the filter engine's tick history,
 * the sensor and location managers, registered receivers and WorkManager. Before every test,
 * device() runs and the dual pipeline configuration is put on StubServerProcess, and after every
 * test the configuration is deleted. Most checks poll with await and often move the clock with
 * pass inside the condition, because the engine works asynchronously.
 */
package app.sensor

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingService
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.StubServerProcess
import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * The engine the application builds (Sdk.init), recording for a driver signed in with the PIN on
 * the launcher, with the dual pipeline and Java-side sensor collection in the configuration the SDK
 * holds (the server stand-in serves it). Input comes through Robolectric's sensor and location
 * managers and broadcasts; the state timeouts run on Robolectric's clock.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingEngineTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServerProcess.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val sensorManager = app.getSystemService(SensorManager::class.java)
    private val locationManager = app.getSystemService(LocationManager::class.java)
    /**
     * A pressure sensor given to device(). listening(pressure) shows whether a collector has
     * registered for it.
     */
    private val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
    /**
     * These are getters rather than stored values, so each read follows EngineDrive's engine and
     * state for the current sign-in.
     */
    private val engine get() = EngineDrive.engine
    private val state get() = EngineDrive.state

    @Before
    fun device() {
        EngineDrive.device(pressure)
        // Put after device() and before any sign-in, because the SDK fetches its configuration at
        // sign-in.
        StubServerProcess.call("PUT", "/api/v1/config", """{"pipeline":"dual","exp_java_sensor_collection":"true"}""")
    }

    @After
    fun serverConfiguration() {
        // Deleted after every test, so a configuration one test sets does not carry into the next.
        StubServerProcess.call("DELETE", "/api/v1/config", null)
    }

    private fun await(what: String, condition: () -> Boolean) = EngineDrive.await(what, condition)

    private fun pass(duration: Duration) = EngineDrive.pass(duration)

    private fun ticks(): List<JSONObject> {
        // Called with 0 and Int.MAX_VALUE. The String result is parsed as a JSON array and
        // unrolled into objects.
        val history = JSONArray(runBlocking { engine.filterEngineInterface.getTagSeries(0, Int.MAX_VALUE) } as String)
        return (0 until history.length()).map { history.getJSONObject(it) }
    }

    /**
     * Keeps the ticks with the given name and parses the tuple held in each one's json field.
     */
    private fun tuples(name: String) = ticks().filter { it.optString("name") == name }.map { JSONObject(it.getString("json")) }

    private fun rows(sql: String) = EngineDrive.rows(sql)

    /**
     * Signs the driver in (the SDK fetches the configuration it holds at sign-in) and waits until
     * the engine records in the dual pipeline (its location-tuple collector runs).
     */
    private fun signIn() {
        EngineDrive.signIn()
        // Running collectors, keyed by collector class.
        val collectors = (engine.collectorSetReporter as SensorStarter).collectorStateTracker.collectorsFlow as StateFlow<Map<*, *>>
        await("the dual pipeline") { collectors.value.keys.any { it == LocationTupleSource::class } }
    }

    private fun location(speed: Float) = EngineDrive.location(speed)

    private fun drive() = EngineDrive.drive()

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        // Receivers run on the main looper, so idling it delivers the broadcast before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True if any registered listener listens to this sensor.
     */
    private fun listening(sensor: Sensor) = shadowOf(sensorManager).listeners.any { shadowOf(sensorManager).hasListener(it, sensor) }

    /**
     * The battery collector shows up as a receiver for power save mode changes.
     */
    private fun powerReceiver() = shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(android.os.PowerManager.ACTION_POWER_SAVE_MODE_CHANGED) }

    @Test
    fun theBPipelineWritesTheDatabaseAlone() {
        // No pipeline in the configuration the SDK holds: the B pipeline.
        StubServerProcess.call("DELETE", "/api/v1/config", null)
        DriverSignIn.signIn()
        // state stays null until a state machine exists.
        await("the state machine") { state != null }
        // Fixes until the state machine's location request takes one (the GPS state is read once a minute).
        await("the location record") { location(speed = 20f); rows("SELECT * FROM LocationData").isNotEmpty() }
        // No tick at all, so nothing reached the filter engine in the B pipeline.
        assertEquals(emptyList<JSONObject>(), ticks())
    }

    @Test
    fun eachStateStartsAndStopsItsCollectors() {
        signIn()
        // Before driving, the pressure collector runs but the battery collector does not.
        await("the pressure collector") { listening(pressure) }
        assertFalse(powerReceiver())
        drive()
        // Driving starts the battery collector.
        await("the battery collector") { powerReceiver() }
        EngineDrive.end()
        // Ending the drive stops both collectors.
        await("the stopped collectors") { !listening(pressure) && !powerReceiver() }
    }

    @Test
    fun inputLandsInItsTablesAndInTheFilterEngine() {
        signIn()
        drive()
        await("the pressure and battery collectors") { listening(pressure) && powerReceiver() }
        // One pressure event of 1013.25 at the current elapsed time.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).setValues(floatArrayOf(1013.25f)).build(), pressure)
        location(speed = 21f)
        val activity = Intent(GoogleActivityRecognition.ACTIVITY_UPDATE_ACTION).setPackage(app.packageName)
        // An in-vehicle activity at confidence 90, placed into the extra under which the activity
        // result is stored.
        SafeParcelableSerializer.serializeToIntentExtra(ActivityRecognitionResult(DetectedActivity(DetectedActivity.IN_VEHICLE, 90), System.currentTimeMillis(), android.os.SystemClock.elapsedRealtime()), activity, "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")
        broadcast(activity)
        // The same extras, sent again with the tuple action.
        broadcast(Intent(GoogleActivityRecognition.UA_UPDATE_TUPLE_ACTION).setPackage(app.packageName).putExtras(activity))
        // Sticky, so a receiver registered later still reads level 80 of 100 and plugged 1.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100).putExtra("plugged", 1))
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        broadcast(Intent(Intent.ACTION_SCREEN_ON))
        broadcast(Intent(Intent.ACTION_USER_PRESENT))
        broadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK))
        await("the records") {
            // Each try moves the clock one second, so work driven by the clock gets to run.
            pass(Duration.ofSeconds(1))
            // Each of the four tables needs a row tagged UBI_DRIVING.
            listOf("PressureData", "LocationData", "ActivityData", "InfractionData").all { rows("SELECT * FROM $it WHERE tracking_state = 'UBI_DRIVING'").isNotEmpty() } &&
                listOf("user_activity", "battery", "ui", "telephone").all { tuples(it).isNotEmpty() }
        }
        // Type 6 is Sensor.TYPE_PRESSURE, so the pressure event reached the filter engine as a
        // sample.
        assertTrue(ticks().any { it.optString("kind") == "sample" && it.optInt("type") == 6 })
        assertTrue(ticks().any { it.optString("kind") == "location" })
        // No battery_low extra: the battery is low below 15 %, so 80 % is not.
        assertFalse(tuples("battery").last().getBoolean("battery_low"))
    }

    @Test
    fun eachStateChangeIsStoredAsStateData() {
        signIn()
        drive()
        // Each try moves the clock five seconds until the driving state times out into
        // UBI_COOLDOWN.
        await("the cooldown") { pass(Duration.ofSeconds(5)); state == "UBI_COOLDOWN" }
        await("the state data") {
            pass(Duration.ofSeconds(1))
            // Both states are stored, each with the reason for the transition.
            rows("SELECT tracking_state, reason FROM StateData").containsAll(listOf(listOf("UBI_DRIVING", "Driving speed"), listOf("UBI_COOLDOWN", "State timeout")))
        }
    }

    @Test
    fun startAndStopTuplesComeOutAndTheTripCountIsKept() {
        signIn()
        drive()
        // A HIGH recording level marks the start tuple.
        await("the start tuple") { tuples("start_stop").any { it.getString("recording_level") == "HIGH" } }
        val start = tuples("start_stop").first { it.getString("recording_level") == "HIGH" }
        // This is the first trip of the session.
        assertEquals(1, start.getInt("session_trip_count"))
        // Uses a null fallback, so an absent drive_id fails the check.
        assertNotNull(start.optString("drive_id", null))
        EngineDrive.end()
        // A LOW recording level in the last start_stop tuple marks the stop.
        await("the stop tuple") { tuples("start_stop").last().getString("recording_level") == "LOW" }
        // After the stop, the count in preferences is still 1.
        assertEquals(1, app.getSharedPreferences("truemotion-recording.preferences", 0).getInt("session_trip_count", 0))
    }

    @Test
    fun theManualAndPausedModesOverrideTheStateMachine() {
        signIn()
        // apply is a suspend function, so it runs inside runBlocking.
        runBlocking { engine.recordingStateManager.apply(RecordingMode.MANUAL) }
        await("the manual state") { state == "MANUAL" }
        // The manual state collects nothing: the state machine's location updates stop (the
        // wake-up geofence planter takes one fix to plant around).
        await("the stopped location updates") { location(speed = 0f); shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty() }
        runBlocking { engine.recordingStateManager.apply(RecordingMode.PAUSED) }
        await("the paused state") { state == "PAUSED" }
        runBlocking { engine.recordingStateManager.apply(RecordingMode.AUTOMATIC) }
        // Back in AUTOMATIC, the state machine starts again at UBI_WARMUP.
        await("the warm-up") { state == "UBI_WARMUP" }
    }

    @Test
    fun aModeAppliedBeforeStaysWhenTheEngineIsEnabledAgain() {
        signIn()
        runBlocking { engine.recordingStateManager.apply(RecordingMode.MANUAL) }
        // The recording controller starts the automatic mode only where no mode was applied.
        runBlocking { engine.enableSensorEngine(false); engine.enableSensorEngine(true) }
        // The mode applied before the cycle is still MANUAL afterwards.
        assertEquals(RecordingMode.MANUAL, engine.recordingStateManager.currentState())
    }

    @Test
    fun theSensorFlowLibraryIsToldWhichSensorsStarted() {
        signIn()
        // Reached through casts to the concrete starter and adapter.
        val sensorFlow = ((engine.collectorSetReporter as SensorStarter).sensorFlowWrapper as SensorFlowAdapter).sensorFlow
        // sensorTypes is a private field, so it is read by reflection.
        val told = sensorFlow.javaClass.getDeclaredField("sensorTypes").apply { isAccessible = true }
        // Polls until the set holds at least pressure and location.
        await("the started sensors") { (told.get(sensorFlow) as Set<*>).containsAll(listOf(SensorFlowSensorType.PRESSURE, SensorFlowSensorType.LOCATION)) }
    }

    @Test
    fun theRecordingServiceStartsInTheForeground() {
        signIn()
        // Takes the next service intent the application started. Sign-in started the recording
        // service.
        val intent = shadowOf(app).nextStartedService
        assertEquals(RecordingService::class.java.name, intent.component!!.className)
        // Builds the service with that intent and runs onStartCommand with flags 0 and startId 1.
        val service = Robolectric.buildService(RecordingService::class.java, intent).create().startCommand(0, 1).get()
        // A foreground notification shows that the service went into the foreground.
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun aSignedOutEngineStaysOffUntilTheNextSignIn() {
        // Work under the two unique names that has not finished yet.
        val unfinished = { listOf("UploadWorker", "HeartbeatUploadWorker").flatMap { WorkManager.getInstance(app).getWorkInfosForUniqueWork(it).get() }.filter { !it.state.isFinished } }
        // Off means no sensor listener, no unfinished upload work and no stored heartbeat.
        val off = { shadowOf(sensorManager).listeners.isEmpty() && unfinished().isEmpty() && rows("SELECT id FROM HeartbeatData").isEmpty() }
        // Three drivers in turn, with the same steps for each one.
        for (driver in listOf("first@example.com", "second@example.com", "third@example.com")) {
            // The device comes to rest; each driver's state machine begins at its first state.
            location(speed = 0f)
            DriverSignIn.signIn(driver)
            EngineDrive.warmUp()
            // The pressure collector runs and upload work is queued, so the engine runs for this
            // driver.
            await("the engine of $driver") { listening(pressure) && unfinished().isNotEmpty() }
            drive()
            // The sign-out clears the SDK's configuration, a change that restarts an engine that runs.
            DriverSignIn.signOut()
            await("the engine off after $driver", off)
            // Plugged in while no driver is signed in: no heartbeat.
            broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
            // Ten 100 ms steps make one second of clock, with short real sleeps so other threads
            // get to run before off is checked again.
            repeat(10) { pass(Duration.ofMillis(100)); Thread.sleep(20) }
            // Still off, so the power broadcast started nothing.
            assertTrue(off())
        }
    }
}
