/*
 * Runs against the engine that the application start builds, with configuration served by the
 * server process. The test pauses and resumes the engine through recordingStateManager with
 * RecordingMode values. It watches the result in the engine's database rows, in the tick-file
 * directory and in the unique WorkManager work named TickUploadWorker. All waiting goes through
 * await, which moves Robolectric's main looper forward as real time passes.
 */
package app.sensor

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.StubServerProcess
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The collect-only periods of a signed-in driver's engine (the tick recorder, stage 6): pausing the
 * recording opens one, which keeps the sensor events recorded since the engine started on the device
 * (a closed tick file, the tick upload stopped); resuming ends it.
 */
@RunWith(RobolectricTestRunner::class)
class CollectOnlyPeriodTest {
    /**
     * Starts the server once for the class, before any test signs in or serves a configuration.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServerProcess.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(SensorManager::class.java)!!
    /**
     * Built here but only registered with the SensorManager inside the test.
     */
    private val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
    /**
     * Getters, not stored values: each read goes through EngineDrive to the engine and state
     * current at that moment.
     */
    private val engine get() = EngineDrive.engine
    private val state get() = EngineDrive.state

    @After
    fun serverConfiguration() {
        // Drops the served configuration after each test, so the next test starts from the
        // server's default.
        StubServerProcess.call("DELETE", "/api/v1/config", null)
    }

    private fun rows(sql: String) = EngineDrive.rows(sql)

    /**
     * Each round fails once 15 s of wall-clock time have passed. Otherwise it moves the main
     * looper on by 100 ms, running the engine's timers, and sleeps 20 ms so background threads can
     * progress.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what (state $state)", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Blocks on the future and returns every WorkInfo of that unique work, an empty list when none
     * was ever enqueued.
     */
    private fun tickUpload() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TickUploadWorker").get()

    @Test
    fun aPauseKeepsTheRecentSensorEventsOnTheDeviceUntilTheRecordingResumes() {
        shadowOf(sensors).addSensor(pressure)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The dual pipeline writes tick files, unlike PipelineConfig.B, so there is a tick upload
        // that the pause can stop.
        StubServerProcess.call("PUT", "/api/v1/config", """{"pipeline":"dual","exp_java_sensor_collection":"true"}""")
        DriverSignIn.signIn()
        // The GPS state, read once a minute, lets the engine warm up, which collects the pressure.
        await("the pressure collector") {
            // In UBI_REQUESTING each round jumps 61 s, one second past the read interval, so the
            // next GPS state read falls inside this round.
            if (state == "UBI_REQUESTING") shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            shadowOf(sensors).listeners.any { shadowOf(sensors).hasListener(it, pressure) }
        }
        // One pressure reading of 1013.25, stamped with the current elapsed-realtime nanoseconds.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(floatArrayOf(1013.25f)).build(), pressure)
        await("the stored sensor event") { rows("SELECT * FROM PressureData").isNotEmpty() }
        // A running or enqueued upload has to be seen first, so the later check that all uploads
        // finished shows the pause stopped them.
        await("the tick upload") { tickUpload().any { !it.state.isFinished } }

        runBlocking { engine.recordingStateManager.apply(RecordingMode.PAUSED) }
        // Exactly one row with encoded_end_time "0": a single period, still open.
        await("the open period") { rows("SELECT encoded_end_time FROM CollectOnlyPeriodData") == listOf(listOf("0")) }
        // The directory must hold a tick file. all() is also true on an empty work list, so the
        // upload counts as stopped whether it finished or was never listed.
        await("the kept tick file") { app.getDir("fil", 0).list()!!.isNotEmpty() && tickUpload().all { it.state.isFinished } }
        // The pressure row stored before the pause is still there.
        assertTrue(rows("SELECT * FROM PressureData").isNotEmpty())

        runBlocking { engine.recordingStateManager.apply(RecordingMode.AUTOMATIC) }
        // single().single() fails on a second row, so resuming must close the existing period
        // rather than open another.
        await("the end of the period") { rows("SELECT encoded_end_time FROM CollectOnlyPeriodData").single().single() != "0" }
        await("the tick upload again") { tickUpload().any { !it.state.isFinished } }
    }
}
