package app.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.dratetec.mobilesdk.sensorengine.internal.ModeInputCombiner
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.Sdk
import config.EnhancedTripRecordingState
import engine.TripStatus
import com.talvario.sdk.StubServerProcess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowLooper
import org.json.JSONArray
import org.json.JSONObject
import java.time.Duration
import sensorengine.SensorEngineLogger
import sink.BufferEvent
import java.io.File

/**
 * The engine parts that run while a driver is signed in, from the application's start (the engine
 * that Sdk.init builds), with the driver signed in with the PIN and the configuration
 * served by the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EngineSignedInPartsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServerProcess.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val engine get() = EngineDrive.engine
    private val logs = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun signIn() = DriverSignIn.signIn()

    /** Serves [config] as the signed-in driver's configuration and has the core SDK fetch it. */
    private fun serveConfig(vararg config: Pair<String, String>) {
        StubServerProcess.call("PUT", "/api/v1/config", com.google.gson.Gson().toJson(config.toMap()))
        runBlocking { Sdk.getCoreComponent().policyProvider.refresh() }
    }

    @After
    fun dropConfig() {
        StubServerProcess.call("DELETE", "/api/v1/config", null)
        Telemetry.INSTANCE.disconnect()
    }

    private fun await(condition: () -> Boolean) = StubServerProcess.await { condition() }

    /** Collects the engine's log as "level tag message fields". */
    private fun recordLogs() = Telemetry.INSTANCE.connect(object : SensorEngineLogger {
        override fun verbose(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) {}
        override fun debug(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { logs += "D $logSource $message $callSiteInfo" }
        override fun info(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { logs += "I $logSource $message" }
        override fun warning(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { logs += "W $logSource $message" }
        override fun error(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { logs += "E $logSource $message ${e?.javaClass?.simpleName}" }
    })

    /** The dual pipeline in the configuration the SDK fetches at sign-in: diagnostics go to the event data and the ticks. */
    private fun serveDualPipeline() =
        StubServerProcess.call("PUT", "/api/v1/config", "{\"pipeline\":\"dual\"}")

    private fun eventRows(): List<String> {
        val file = app.getDatabasePath(SensorEngineDatabase.NAME)
        if (!file.exists()) return emptyList()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            // The engine opens its database on first use, so the table may not exist yet.
            if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = 'EventData'") == 0L) return emptyList()
            db.rawQuery("SELECT type, `values`, time_unix_epoch FROM EventData", null).use { c ->
                return generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getString(1)} ${c.getLong(2)}" else null }.toList()
            }
        }
    }

    @Test
    fun theStatsdToggleFollowsTheConfiguration() {
        signIn()
        serveConfig("debug_statsd_enabled" to "true")
        StubServerProcess.await { MetricsRecorder.instance.isEnabled }
        serveConfig("debug_statsd_enabled" to "false")
        StubServerProcess.await { !MetricsRecorder.instance.isEnabled }
    }

    @Test
    fun activityTransitionsAreRequestedWhileTheWakeupFlagsAreOnAndRemovedWhenOff() {
        recordLogs()
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        signIn()
        serveConfig("wakeup_always_foreground" to "false", "wakeup_activity_recognition" to "true")
        // The request reaches the activity-recognition client (the Play Services stand-in), which takes it.
        await { "W ActivityTransitionManager Requested instant activity transition updates" in logs }
        serveConfig("wakeup_always_foreground" to "false", "wakeup_activity_recognition" to "false")
        await { "D WakeupActivityManager Activity recognition wake-up {enabled=false}" in logs }
    }

    @Test
    fun aBluetoothConnectionWithTheFlagOnWakesTheEngineAsAGeofenceExitDoes() {
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT")
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED)
        signIn()
        serveConfig("wakeup_always_foreground" to "false", "wakeup_bluetooth_connectivity" to "true")
        await { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) } }

        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))

        // The start action reaches the engine's receiver (the recording service runs already: the
        // signed-in engine's state machine keeps it in the foreground).
        await { shadowOf(app).broadcastIntents.any { it.action == RecordingServiceStarterReceiver.ACTION_START_FOREGROUND && it.component?.className == RecordingServiceStarterReceiver::class.java.name } }
    }

    @Test
    fun theWakeLockIsHeldWhileRecordingAndReleasedAfter() {
        // Switched on at sign-in, the engine runs its state machine in the automatic mode.
        signIn()
        await { ShadowPowerManager.getLatestWakeLock()?.let { shadowOf(it).tag == WakeLockController.WAKE_LOCK_TAG && it.isHeld } == true }
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(((engine.recordingManager as RecordingController).recordingManager as ModeManager).config.isWakeful)
        runBlocking { Sdk.getCoreComponent().authenticationManager.logout() }
        await { !wakeLock.isHeld }
    }

    @Test
    fun diagnosticEventsReachEventData() {
        serveDualPipeline()
        signIn()
        runBlocking { engine.externalDiagnosticsSink.write(BufferEvent("phone_call", mapOf("duration_s" to 12.5), 1_700_000_000_123)) }
        await { eventRows() == listOf("phone_call {\"duration_s\":12.5} 1700000000123") }
    }

    @Test
    fun signingOutClearsTheEnginesData() {
        serveDualPipeline()
        signIn()
        runBlocking { engine.externalDiagnosticsSink.write(BufferEvent("phone_call", emptyMap(), 1_700_000_000_123)) }
        await { eventRows().size == 1 }
        val tickFile = File(app.getDir("fil", 0), "1.tick").apply { writeText("tick") }
        val preferences = app.getSharedPreferences("truemotion-recording.preferences", 0)
        preferences.edit().putBoolean("wakeup_geofence_planted", true).commit()

        runBlocking { Sdk.getCoreComponent().authenticationManager.logout() }

        // The sign-out's pause may store the device's permission snapshot again; the driver's flags go.
        await { eventRows().isEmpty() && !tickFile.exists() && !preferences.contains("wakeup_geofence_planted") }
    }

    @Test
    fun filterEngineTuplesAreHeldUntilTheStartTupleAndLetGoAfterTheHoldTime() {
        // The dual pipeline writes the recording's tuples to the filter engine.
        EngineDrive.device()
        serveDualPipeline()
        EngineDrive.signIn()
        // The hold is timed on the test clock, which each frame of the signed-in launcher would move on.
        ShadowChoreographer.setPaused(true)
        val filterEngine = (engine.filterEngineInterface as LazyFilterEngine).filterEngine
        fun ticked(): List<String> = JSONArray(filterEngine.retrieveTicksHistory(0, Int.MAX_VALUE / 1_000_000)).let { a ->
            (0 until a.length()).map { a.getJSONObject(it) }.filter { it.optString("name") in setOf("start_stop", "state_change") }
                .map { JSONObject(it.getString("json")).run { optString("recording_level", null) ?: "${optString("from")}>${getString("to")}" } }
        }
        val warmUp = "UBI_REQUESTING>UBI_WARMUP"

        // The warm-up's state change comes after the stop tuple the engine starts with: held until
        // the drive's start tuple, then let go after it.
        assertTrue(warmUp !in ticked())
        EngineDrive.drive()
        await { "HIGH" in ticked() && warmUp in ticked() }
        assertTrue(ticked().indexOf(warmUp) > ticked().indexOf("HIGH"))

        // After the drive's stop tuple a fix moves the requesting state on to geofencing: that
        // state change is held for the hold time.
        EngineDrive.end()
        await { ticked().last() == "LOW" }
        val geofencing = "UBI_REQUESTING>UBI_GEOFENCING"
        EngineDrive.await("geofencing") { EngineDrive.location(speed = 0f); Thread.sleep(100); EngineDrive.state == "UBI_GEOFENCING" }
        EngineDrive.pass(Duration.ofMillis(EngineDefaults.defaults.maxDelayMillis).minusSeconds(5))
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
        assertTrue(geofencing !in ticked())
        EngineDrive.await("the held state change") { EngineDrive.pass(Duration.ofSeconds(1)); geofencing in ticked() }
    }

    @Test
    fun theDrivingDetectorReportsTheEnhancedTripStateThatTheModeManagerReads() {
        signIn()
        val modeManager = (engine.recordingManager as RecordingController).recordingManager as ModeManager
        fun enhancedTrip() = modeManager.config?.stateConfigParams?.configuredMode?.modeConfigParams?.enhancedTripRecordingState
        await { enhancedTrip() == EnhancedTripRecordingState.DISABLED }

        // Nothing in the build switches enhanced trip recording (the recording controller holds
        // the detector but has no member for it): switched here as that controller would.
        val detector = (GlobalHolder.sharedInstance as DaggerAppComponents).drivingDetector()
        runBlocking { detector.update(true) }

        // The test device has no accelerometer or gyroscope: switched on, recording stays off.
        assertEquals(TripStatus(false, true), detector.currentState())
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            assertEquals(EnhancedTripRecordingState.DISABLED, enhancedTrip())
        }
        // With the sensors there, the mode manager's combine of its inputs turns it on.
        val params = modeManager.config!!.stateConfigParams!!.configuredMode!!.modeConfigParams!!
        val combined = ModeInputCombiner(5, null).invoke(params.requestedMode, TripStatus(true, true), params.gpsState, false, null) as ModeConfigParams
        assertEquals(EnhancedTripRecordingState.ENABLED, combined.enhancedTripRecordingState)
    }
}
