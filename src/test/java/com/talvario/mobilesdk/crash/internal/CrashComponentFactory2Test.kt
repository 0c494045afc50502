/*
 * Exercises the crash component that Sdk builds, with a driver signed in against
 * StubServerProcess. It covers fetching and storing accidents, EMS and verification posts,
 * roadside services and requests, impact alerts from accelerometer samples during a drive, impact
 * upload retries and expiry, the daily settings refresh work and clearing after sign-out. The
 * server starts once per class and is reset before each test, and each test signs out after it, so
 * no driver carries over. Responses are set by a PUT on a path before the call that fetches it.
 * The tests then read back what the server received from /_stub/requests, filtered by method and
 * path ending.
 */
package com.talvario.mobilesdk.crash.internal

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.sensor.EngineDrive
import app.sensor.RecordingStateHolder
import app.sensor.SensorEngine2
import app.sensor.SessionDriving
import com.talvario.drivewell.util.DataCache
import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation
import com.talvario.mobilesdk.crash.api.roadside.error.RoadsideServiceNotAvailableError
import com.talvario.mobilesdk.crash.internal.settings.dailyrefresh.DailyRefreshWorker
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.Sdk
import com.talvario.sdk.StubServerProcess
import impact.ImpactSequence
import java.net.URLEncoder
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder

/**
 * The crash component that the application's start (Sdk.init) builds, with a driver signed in,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CrashComponentFactory2Test {
    companion object {
        /** The dual pipeline with the sensors collected on the Java side: the filter engine takes the accelerometer samples. */
        private const val DUAL = ""","pipeline":"dual","exp_java_sensor_collection":"true""""
        private const val SETTINGS = "/api/crash-assist/v1/settings"
        /**
         * The single accident has a null confirmation and lists only TOW; tests read it back as
         * UNSET and as that accident's roadside services.
         */
        private const val ACCIDENTS = """{"accidents":[{"crash_notification_id":"c1","timestamp":1700000000,"confirmation":null,"roadside_services":["TOW"]}]}"""

        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.start()
        }
    }

    /**
     * This is a getter, so Sdk is asked for the component on each use, after the sign-in that
     * comes before it.
     */
    private val crash get() = Sdk.getCrashComponent()

    @Before
    fun reset() {
        // The reset lets the request counts in each test start from that test's own calls.
        StubServerProcess.call("POST", "/_stub/reset", null)
    }

    @After
    fun signOut() = DriverSignIn.signOut()

    private fun put(path: String, json: String) = StubServerProcess.call("PUT", path, json)

    /**
     * Requests are returned in the server's order; matching on the path ending lets a test ignore
     * the prefix, such as the driver's part of the path.
     */
    private fun requests(method: String, pathEnd: String): List<JSONObject> {
        val all = JSONArray(StubServerProcess.call("GET", "/_stub/requests", null))
        return (0 until all.length()).map { all.getJSONObject(it) }
            .filter { it.getString("method") == method && it.getString("path").endsWith(pathEnd) }
    }

    /** Signs [driver] in with crash detection in the configuration (and [more] of it). */
    private fun signInWithCrashDetection(more: String = "", driver: String = DriverSignIn.DRIVER) {
        // more is pasted inside the object after the first field, so it must begin with a comma,
        // as DUAL does.
        put("/api/v1/config", """{"gps_crash_enabled":"true"$more}""")
        // Fetches made before this sign-in are counted, so the wait below looks for a new fetch
        // even on a second sign-in in the same test.
        val fetched = requests("GET", SETTINGS).size
        DriverSignIn.signIn(driver)
        // The configuration is fetched at sign-in, before the engine is switched on, and so are
        // the driver's crash settings.
        assertEquals("true", runBlocking { Sdk.getCoreComponent().policyProvider.policy.first() }?.get("gps_crash_enabled"))
        StubServerProcess.await { requests("GET", SETTINGS).size > fetched }
    }

    @Test
    fun accidentsAreFetchedAndStored() = runBlocking {
        put("/api/crash-assist/v1/accidents", ACCIDENTS)
        DriverSignIn.signIn()

        crash.crashManager.refresh()

        // The null confirmation is stored as CrashConfirmation.UNSET.
        assertEquals(listOf(CrashEvent("c1", 1700000000, CrashConfirmation.UNSET)), crash.crashManager.crashes.first())
        val headers = requests("GET", "/api/crash-assist/v1/accidents").last().getJSONObject("headers")
        // The header name is matched ignoring case, so the check holds however it was cased on the
        // wire.
        assertTrue(headers.keys().asSequence().any { it.equals("x-correlation-id", true) })
    }

    @Test
    fun emsRequestAndUserVerificationArePosted() = runBlocking {
        put("/api/crash-assist/v1/accidents", ACCIDENTS)
        DriverSignIn.signIn()

        crash.crashTriageManager.requestEms("c1")
        crash.crashTriageManager.confirmCrash("c1", true)

        assertEquals(1, requests("POST", "/accidents/c1/ems-requests").size)
        // The verification body carries confirmCrash's boolean as is_crash.
        assertTrue(requests("POST", "/accidents/c1/user-verifications").single().getString("body").contains("\"is_crash\":true"))
    }

    @Test
    fun roadsideServicesAreRefreshedAndObserved() = runBlocking {
        put("/api/crash-assist/v1/roadside-services", """{"services":["EMS","TOW"]}""")
        put("/api/crash-assist/v1/accidents", ACCIDENTS)
        DriverSignIn.signIn()
        val roadside = crash.roadsideServiceManager

        // A new account has made no requests yet.
        roadside.refresh()
        crash.crashManager.refresh()

        // With null, the account's services come in the server's order; for c1, only the one its
        // accident lists.
        assertEquals(listOf(RoadsideServiceType.EMS, RoadsideServiceType.TOW), roadside.availableServices(null).first())
        assertEquals(listOf(RoadsideServiceType.TOW), roadside.availableServices("c1").first())
        // EMS is offered for the account but not for c1, whose accident lists only TOW.
        assertEquals(false, roadside.services.emsService.isAvailable("c1").first())
    }

    @Test
    fun roadsideRequestIsSentAndRecorded() = runBlocking {
        put("/api/crash-assist/v1/roadside-services", """{"services":["EMS"]}""")
        DriverSignIn.signIn()
        val roadside = crash.roadsideServiceManager
        roadside.refresh()

        roadside.services.emsService.request(null)

        // The service type travels in the query string.
        assertEquals("type=EMS", requests("POST", "/roadside-requests").single().getString("query"))
        assertEquals(listOf(RoadsideServiceType.EMS), roadside.requests.first().map { it.type })
        // TOW was not among the refreshed services, so its request fails with
        // RoadsideServiceNotAvailableError.
        val tow = runCatching { roadside.services.towService.request(null) }.exceptionOrNull()
        assertTrue(tow is RoadsideServiceNotAvailableError)
    }

    /** A drive under way in the engine's state machine; returns its trip (drive) id. */
    private fun drive(): String {
        EngineDrive.warmUp()
        EngineDrive.drive()
        // The state is reached through SensorEngine2 and RecordingStateHolder casts; another
        // engine or holder type fails here with a ClassCastException.
        val drive = ((Sdk.getSensorEngine() as SensorEngine2).drivingState as RecordingStateHolder).state
        // The wait lasts until the state is SessionDriving, so the returned id belongs to a drive
        // in progress.
        EngineDrive.await("the drive's session") { drive.value is SessionDriving }
        return (drive.value as SessionDriving).driveId
    }

    /** An accelerometer sample of the phone lying flat, with (x, y) in m/s² in its plane. */
    private fun accelerometer(x: Float, y: Float) {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!
        val sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        // Each sample is stamped from SystemClock.elapsedRealtimeNanos after EngineDrive.pass of
        // 20 ms, and z is fixed at 9.8 for gravity on a flat phone.
        EngineDrive.pass(Duration.ofMillis(20))
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(floatArrayOf(x, y, 9.8f)).build(), sensor)
    }

    /**
     * The driver's short user id is in the path, so this needs a loaded profile;
     * currentProfile.value!! throws otherwise.
     */
    private fun impactAlerts() = requests("POST", "/drivers/${DataCache.get().currentProfile.value!!.shortUserId}/impact-alerts").map { JSONObject(it.getString("body")) }

    @Test
    fun aJoltInADriveSendsAnImpactAlertWithItsTripAndGentleSamplesSendNone() = runBlocking {
        EngineDrive.device()
        signInWithCrashDetection(DUAL)
        val driveId = drive()

        // The samples' in-plane magnitudes are sqrt(1²+2²) ≈ 2.24 and sqrt(3²+1²) ≈ 3.16 m/s²,
        // against sqrt(40²+30²) = 50 for the jolt.
        accelerometer(1f, 2f)
        accelerometer(-3f, 1f)
        accelerometer(-40f, 30f)

        StubServerProcess.await { impactAlerts().isNotEmpty() }
        // The gentle samples came first and sent none: the one alert is the jolt's (50 m/s²).
        val alert = impactAlerts().single()
        assertEquals(driveId, alert.getString("trip_id"))
        // The magnitude is in g: 50 m/s² divided by standard gravity 9.80665 is about 5.0986.
        assertEquals(50 / 9.80665, alert.getDouble("magnitude"), 1e-6)
    }

    @Test
    fun aJoltSendsNothingWhileTheDriversCrashDetectionIsOff() = runBlocking {
        EngineDrive.device()
        signInWithCrashDetection(DUAL)
        // Detection is turned off after the sign-in's settings fetch but before the drive starts.
        crash.crashSettingsManager.enableDevice(false)
        drive()

        accelerometer(-40f, 30f)

        // The filter engine's tag series is read to show that the jolt was processed; without that
        // check, an empty alert list could only mean the sample never arrived.
        val ticks = { runBlocking { EngineDrive.engine.filterEngineInterface.getTagSeries(0, Int.MAX_VALUE) } as String }
        EngineDrive.await("the jolt in the filter engine") { ticks().contains("\"-40.0\"") }
        // The extra two seconds give any alert time to be posted, so the empty result below means
        // something.
        Thread.sleep(2_000)
        assertEquals(emptyList<JSONObject>(), impactAlerts())
    }

    @Test
    fun theNextDriverOnThePhoneHasTheirOwnCrashDetection() = runBlocking {
        EngineDrive.device()
        signInWithCrashDetection(DUAL)
        // Turning off detection for the first driver must not carry over to the next driver signed
        // in on the same phone.
        crash.crashSettingsManager.enableDevice(false)
        DriverSignIn.signOut()

        // The helper counts fetches afresh, so this waits for the new driver's own settings fetch.
        signInWithCrashDetection(DUAL, "next@example.com")
        val driveId = drive()
        accelerometer(-40f, 30f)

        StubServerProcess.await { impactAlerts().isNotEmpty() }
        assertEquals(driveId, impactAlerts().single().getString("trip_id"))
    }

    @Test
    fun impactUploadRetriesServerErrorsButNotClientErrorsAndSkipsExpiredImpacts() = runBlocking {
        signInWithCrashDetection()
        val settings = crash.crashSettings
        // The impact is created now, so it is within ImpactSequence.EXPIRY_MILLIS.
        val fresh = ImpactSequence(UUID.randomUUID(), System.currentTimeMillis(), 3, 2.5, 40.0, -75.0)
        settings.uploadImpact(fresh)
        // The first upload's full path, driver part included, is reused to point the stub's
        // failures at the same endpoint.
        val path = requests("POST", "/impact-alerts").single().getString("path")
        fun failNext(code: Int) = StubServerProcess.call("POST", "/_stub/fail?path=" + URLEncoder.encode(path, "UTF-8") + "&code=$code&count=1", null)

        // One 503 is retried, so this call makes two requests: 1 + 2 = 3.
        failNext(503)
        settings.uploadImpact(fresh)
        assertEquals(3, requests("POST", "/impact-alerts").size)

        // A 422 is not retried: one call, one request, so the total becomes 4.
        failNext(422)
        settings.uploadImpact(fresh)
        assertEquals(4, requests("POST", "/impact-alerts").size)

        // The impact is one millisecond past EXPIRY_MILLIS, so it is skipped without a request and
        // the count stays at 4.
        settings.uploadImpact(fresh.copy(createdAtMillis = System.currentTimeMillis() - ImpactSequence.EXPIRY_MILLIS - 1))
        assertEquals(4, requests("POST", "/impact-alerts").size)
    }

    @Test
    fun dailyRefreshFetchesTheSettingsWhileADriverIsSignedIn() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val workManager = WorkManagerImpl.getInstance(app)
        fun refreshWork() = workManager.getWorkInfosForUniqueWork("CrashSettingsDailyRefresh").get()
        DriverSignIn.signIn()
        // The sign-in both enqueues the unique work and fetches the settings once.
        StubServerProcess.await { refreshWork().any { it.state == WorkInfo.State.ENQUEUED } && requests("GET", SETTINGS).size == 1 }
        // The driver's setting changes on the server after the sign-in's fetch.
        put(SETTINGS, """{"crash_detection_enabled":false}""")

        // The work as WorkManager runs it when it is due.
        val configuration = workManager.configuration
        // The parameters use the id of the latest entry of the unique work and the manager's own
        // executors, worker factory and updaters.
        val parameters = WorkerParameters(refreshWork().last().id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            configuration.executor, workManager.workTaskExecutor, configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor))
        // createWorkerWithDefaultFallback uses reflection when the factory makes no worker, so the
        // cast also holds with a default factory.
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(app, DailyRefreshWorker::class.java.name, parameters) as DailyRefreshWorker
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        // The value set after sign-in shows in crashDetectionStatus, which proves the worker
        // fetched again.
        assertEquals(false, crash.crashSettingsManager.crashDetectionStatus.first())
        // One at sign-in, one by the work.
        assertEquals(2, requests("GET", SETTINGS).size)
        DriverSignIn.signOut()
        // Signing out cancels the unique work, and every entry of it must reach CANCELLED.
        StubServerProcess.await { refreshWork().all { it.state == WorkInfo.State.CANCELLED } }
    }

    @Test
    fun oldCrashDataIsClearedAfterSignOut() = runBlocking {
        put("/api/crash-assist/v1/roadside-services", """{"services":["EMS"]}""")
        put("/api/crash-assist/v1/accidents", ACCIDENTS)
        DriverSignIn.signIn()
        val roadside = crash.roadsideServiceManager
        crash.crashManager.refresh()
        roadside.refresh()
        roadside.services.emsService.request(null)
        assertEquals(1, roadside.requests.first().size)

        DriverSignIn.signOut()

        // The clearing is awaited rather than checked at once, and the flows are read inside
        // runBlocking on each poll.
        StubServerProcess.await {
            runBlocking {
                crash.crashManager.crashes.first().isEmpty() && roadside.requests.first().isEmpty() &&
                    roadside.availableServices(null).first().isEmpty() && roadside.availableServices("c1").first().isEmpty()
            }
        }
    }
}
