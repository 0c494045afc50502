/*
 * Runs the engine's uploads end to end under Robolectric. Each test signs a driver in against
 * StubServerProcess and seeds the engine's database or tick files directly. It then starts one
 * named unique work through WorkManagerImpl and checks what the server recorded and what is left
 * on the device. The helpers fit together in one order: await pumps the main looper until a
 * condition holds, work picks a unique work's live WorkInfo, run starts that work and waits for
 * it, and received filters the server's request log by path. Setup resets the server before
 * signing in, and teardown signs out and prunes finished work so later lookups don't find stale
 * entries.
 */
package app.sensor

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.Sdk
import com.talvario.sdk.StubServerProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.core.MessagePack
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * The engine's uploads as the application runs them: a driver signs in with the PIN, the
 * engine that Sdk.init built schedules its work, the work runs through WorkManager (started as
 * WorkManager's own test driver starts it), and the server stand-in's record is read back.
 */
@RunWith(RobolectricTestRunner::class)
class EngineUploadsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val workManager = WorkManager.getInstance(app)
    /**
     * A getter, not a stored value: each read fetches EngineDrive.engine again instead of keeping
     * the instance seen when the test object was built.
     */
    private val engine get() = EngineDrive.engine
    /**
     * Reaches the engine's database through its data store. Either cast throws ClassCastException
     * if the data store isn't a DataStoreWriter or its database value isn't a
     * SensorEngineDatabase.
     */
    private val database get() = (engine.dataStore as DataStoreWriter).database.value as SensorEngineDatabase
    /**
     * Read during sign-in and used to build the per-device request paths that received() is asked
     * for.
     */
    private lateinit var deviceId: String

    @Before
    fun signIn() {
        // The positional checks on received() below, such as [1] and a size of 3, count from this
        // reset.
        StubServerProcess.call("POST", "/_stub/reset", null)
        DriverSignIn.signIn()
        // Takes the identity flow's first value; the !! fails the setup if that value is null.
        deviceId = runBlocking { Sdk.getCoreComponent().vehicleStore.identityFlow.first()!!.deviceId }
        // UploadWorker showing up ENQUEUED is the sign that the engine has started and scheduled
        // its work.
        await("engine started") { work("UploadWorker")?.state == WorkInfo.State.ENQUEUED }
        // The engine's own first heartbeat (and the upload work it replaces) comes before the test's.
        await("the engine's first heartbeat") { rows { database.heartbeatDao().loadAll() } > 0 && work("HeartbeatUploadWorker")?.state == WorkInfo.State.ENQUEUED }
    }

    /** Signs the driver out, which switches the engine off and cancels its upload work; finished work is pruned. */
    @After
    fun signOut() {
        DriverSignIn.signOut()
        // Blocks until finished records are pruned, so that work() in the next test can't fall
        // back to a SUCCEEDED or CANCELLED entry left from this one.
        workManager.pruneWork().result.get()
    }

    /** Runs the main looper (where WorkManager starts its workers) until the condition holds. */
    private fun await(what: String, condition: () -> Boolean) {
        // A 20-second deadline: the loop fails with the waited-for description instead of hanging
        // the run.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Idling the main looper runs what has been posted to it, including WorkManager's
            // starts and callbacks. The 10 ms sleep gives background threads time between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Prefers a live entry (ENQUEUED or RUNNING), since a replaced or retried unique work can keep
     * finished entries. Example: [SUCCEEDED, ENQUEUED] gives the ENQUEUED one, [SUCCEEDED] gives
     * that SUCCEEDED entry, and an empty list gives null.
     */
    private fun work(name: String): WorkInfo? =
        workManager.getWorkInfosForUniqueWork(name).get().firstOrNull { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
            ?: workManager.getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** Starts the enqueued work of [name] now, as WorkManager's test driver does once its delays and constraints are met. */
    private fun run(name: String, periodic: Boolean = false): WorkInfo {
        // The !! makes run fail at once when the name has no work at all, and the assertion makes
        // it fail when the work is already running or finished.
        val info = work(name)!!
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        val impl = WorkManagerImpl.getInstance(app)
        // Waits until the Processor no longer holds this id, so an earlier start of the same work
        // has closed before a new one is requested.
        await("$name's last run closed") { !impl.processor.isEnqueued(info.id.toString()) }
        // Zeroing the last-enqueue time means any initial or backoff delay has already elapsed
        // when the next run time is computed. The DAO write goes through io().
        io { impl.workDatabase.workSpecDao().setLastEnqueuedTime(info.id.toString(), 0) }
        // The token carries the id and the generation read from the WorkInfo, so it names the
        // WorkSpec currently stored under this unique name.
        impl.startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation)))
        // Periodic work returns to ENQUEUED after a run rather than finishing, so callers wait on
        // its effects instead.
        if (periodic) return info
        // A one-time run has ended when the work is finished, or when it is ENQUEUED again with a
        // higher runAttemptCount, which is how a retry shows. Example: 0 before the run becomes
        // ENQUEUED with 1, as the first test checks.
        await("$name ran") { workManager.getWorkInfoById(info.id).get().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > info.runAttemptCount } }
        return workManager.getWorkInfoById(info.id).get()
    }

    /**
     * The server's request log as JSON objects, filtered on an exact path match and kept in the
     * log's order. Tests read each entry's method, query, headers, body and base64 fields.
     */
    private fun received(path: String) = JsonParser.parseString(StubServerProcess.call("GET", "/_stub/requests", null)).asJsonArray
        .map { it.asJsonObject }.filter { it["path"].asString == path }

    /**
     * Runs a suspend block to completion on Dispatchers.IO and returns its result; every DAO call
     * in this class goes through it.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Counts the rows a DAO query returns; the cast throws if the query yields anything other than
     * a List.
     */
    private fun rows(query: suspend () -> Any?) = (io(query) as List<*>).size

    /**
     * Every field is fixed except reason, which the tests search for in the uploaded body to tell
     * one heartbeat from another.
     */
    private fun heartbeat(reason: String) = HeartbeatData(
        "1.0", 1, 0.8f, reason, 1, 0, 0, 1, -1, 3, 1, 0, 0, 1, 1, "5.8.2", 1700000000000L, 60, "IDLE", "2",
        HeartbeatData.HeartbeatOnPhoneFeatures(1, 0, -1), null, null, null, "15", "Pixel", "ANDROID",
        HeartbeatData.HeartbeatAdditionalInfo(0, 1, "UBI", 10, 1, emptyMap<String, String>(), "default", 0), 0L,
    )

    @Test
    fun uploadWorkerPostsTheRecordedRowsAsGzippedReportsAndDeletesThemOnceTaken() {
        // Two events and three accelerometer rows are saved in one chunk, yet the checks below
        // find them sent as separate reports.
        val events = listOf(EventData("hard_brake", JsonObject(), 1_000L), EventData("speeding", JsonObject(), 2_000L))
        // For it = 1..3 this gives timestamps 10, 20 and 30 and x values 0.1, 0.2 and 0.3.
        val imu = (1..3).map { AccelerometerData(it * 10L, 0.1f * it, 0f, 9.8f, "DRIVING", 0L) }
        io { (engine.dataStore as DataStoreWriter).saveChunk(events + imu) }
        val reports = "/mobile/v2/device/$deviceId/reports"
        // The events go first and meet a server error; the IMU rows go through.
        StubServerProcess.call("POST", "/_stub/fail?path=$reports&code=503&count=1", null)

        // The run ends ENQUEUED with runAttemptCount 1: the 503 on the events' report leads to a
        // retry, although the IMU report was taken.
        val first = run("UploadWorker")
        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(1, first.runAttemptCount)
        // The refused events are still stored (2 rows), while the accelerometer rows the server
        // took are gone (0).
        assertEquals(2, rows { database.eventDao().getBetween(Long.MAX_VALUE, Long.MAX_VALUE) })
        assertEquals(0, rows { database.accelerometerDao().getBetween(Long.MAX_VALUE, Long.MAX_VALUE) })
        // Index 1, because the log holds the refused events request first and the IMU report
        // second.
        val imuReport = received(reports)[1]
        assertEquals("gzip", imuReport["headers"].asJsonObject["Content-encoding"].asString)
        assertEquals("application/x-msgpack", imuReport["headers"].asJsonObject["Content-type"].asString)
        // Reverses the upload's encoding: base64 as the server logged it, then gzip, then a single
        // MessagePack value rendered as JSON.
        val chunk = MessagePack.newDefaultUnpacker(GZIPInputStream(Base64.getDecoder().decode(imuReport["base64"].asString).inputStream())).unpackValue().toJson()
        // single() asserts that the chunk holds exactly one batch.
        val batch = JsonParser.parseString(chunk).asJsonObject["batches"].asJsonArray.single().asJsonObject
        assertEquals("AccelerometerData", batch["tableName"].asString)
        assertEquals(3, batch["dataPoints"].asJsonArray.size())

        // The worker's retry sends the kept events.
        assertEquals(WorkInfo.State.SUCCEEDED, run("UploadWorker").state)
        // Three reports in all: the refused events, the IMU rows, and the events again on the
        // retry.
        assertEquals(3, received(reports).size)
        assertEquals(0, rows { database.eventDao().getBetween(Long.MAX_VALUE, Long.MAX_VALUE) })
    }

    @Test
    fun rowsRecordedInAnOpenCollectOnlyPeriodStayOnTheDeviceUntilItCloses() {
        // The period's start is kept in seconds, the rows' times in epoch milliseconds.
        val start = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val ms = TimeUnit.SECONDS.toMillis(start)
        // Saves an open collect-only period that begins at start.
        io { database.collectOnlyPeriodDao().saveState(CollectOnlyPeriodData(start, ms, 0, 0, 0)) }
        // One row 500 ms before the period's start and one 500 ms after it, so only the second
        // falls inside the period.
        io { (engine.dataStore as DataStoreWriter).saveChunk(listOf(AccelerometerData(ms - 500, 0.1f, 0f, 9.8f, "DRIVING", 0L), AccelerometerData(ms + 500, 0.2f, 0f, 9.8f, "DRIVING", 0L))) }

        // The run succeeds and uploads the row from before the period, but keeps the row inside
        // it; only ms + 500 remains.
        assertEquals(WorkInfo.State.SUCCEEDED, run("UploadWorker").state)
        val kept = io { database.accelerometerDao().getBetween(Long.MAX_VALUE, Long.MAX_VALUE) } as List<*>
        assertEquals(listOf(ms + 500), kept.map { (it as AccelerometerData).timestamp })

        // Once the period is closed its rows go too, at the worker's next run (its upload steps).
        io { database.collectOnlyPeriodDao().deleteDataInRange(start + 1, ms + 1000) }
        // Calling the upload steps inline means the check below needs no await. The !! fails if no
        // shared instance has been set.
        io { GlobalHolder.getSharedInstance()!!.uploadScheduler().uploadAll() }
        assertEquals(0, rows { database.accelerometerDao().getBetween(Long.MAX_VALUE, Long.MAX_VALUE) })
    }

    @Test
    fun heartbeatsAreUploadedByTheirWorkerAndOnTheDailySchedule() {
        val heartbeats = "/sensor-upload/v1/device/$deviceId/heartbeat"
        // Inserted straight into the table, so the worker finds a heartbeat without the engine
        // producing one.
        io { database.heartbeatDao().insertAll(listOf(heartbeat("POWERED"))) }
        assertEquals(WorkInfo.State.SUCCEEDED, run("HeartbeatUploadWorker").state)
        // single() asserts that exactly one heartbeat request reached the server. The body is
        // searched as raw text for the JSON reason field.
        assertTrue(received(heartbeats).single()["body"].asString.contains("\"reason\":\"POWERED\""))

        // With the engine switched off, the daily work uploads what was stored since.
        io { database.heartbeatDao().insertAll(listOf(heartbeat("FIRST_LAUNCH"))) }
        // Switching the engine off is what schedules DailyHeartbeat, which the next line waits
        // for.
        runBlocking { engine.enableSensorEngine(false) }
        await("daily heartbeats scheduled") { work("DailyHeartbeat")?.state == WorkInfo.State.ENQUEUED }
        // Started as periodic, so run returns at once; the post and the deletion are then awaited
        // through the server's log and the table.
        run("DailyHeartbeat", periodic = true)
        await("daily heartbeat posted") { received(heartbeats).size == 2 }
        assertTrue(received(heartbeats)[1]["body"].asString.contains("\"reason\":\"FIRST_LAUNCH\""))
        await("heartbeats deleted") { rows { database.heartbeatDao().loadAll() } == 0 }
    }

    @Test
    fun atDriveEndTheTickFileRotatesAndTickFilesAreUploadedOrSkippedAndDeleted() {
        // The tick-file directory, which getDir creates if absent. Three files are written into it
        // before the drive.
        val dir = app.getDir("fil", 0)
        val refused = listOf("a.tick", "b.tick", "c.tick").map { File(dir, it).apply { writeText("tick $it") } }
        // Recorded through the filter engine so that it ends up in the file the drive's end
        // rotates, where it is later looked for.
        io { engine.filterEngineInterface.recordEvent("drive_note", "{\"n\":1}") }
        // Queues 409, 400 and 413 answers for the upload path. The three earlier files meet them,
        // and each is still expected to be deleted.
        StubServerProcess.call("POST", "/_stub/fail?path=/mobile-upload/v1/upload&code=409,400,413", null)

        // A drive through the state machine, from the warm-up to the cooldown's end.
        EngineDrive.device()
        EngineDrive.warmUp()
        EngineDrive.drive()
        EngineDrive.end()
        // Rotation shows as a .json file in the directory; single() on the next line then asserts
        // there is exactly one.
        await("the tick file rotated") { dir.listFiles()!!.any { it.name.endsWith(".json") } }
        val rotated = dir.listFiles()!!.single { it.name.endsWith(".json") }
        assertTrue(rotated.readText().contains("drive_note"))

        assertEquals(WorkInfo.State.SUCCEEDED, run("TickUploadWorker").state)
        val uploads = received("/mobile-upload/v1/upload")
        // One request per file with its name in the query: the earlier files first in the order
        // asserted, the rotated file last.
        assertEquals(listOf("filename=a.tick", "filename=b.tick", "filename=c.tick", "filename=${rotated.name}"), uploads.map { it["query"].asString })
        assertTrue(uploads[3]["base64"].let { String(Base64.getDecoder().decode(it.asString)).contains("drive_note") })
        // Every file is gone afterwards, both those the server refused and the one it took.
        assertTrue((refused + rotated).none { it.exists() })
    }

    @Test
    fun tickFilesOutsideTheirWindowArePurgedOnceTheEngineIsOff() {
        val dir = app.getDir("fil", 0)
        val now = System.currentTimeMillis()
        // One file last modified a day ago and one twenty days ago; only the older one is expected
        // to be purged.
        val recent = File(dir, "recent.tick").apply { writeText("tick"); setLastModified(now - TimeUnit.DAYS.toMillis(1)) }
        val old = File(dir, "old.tick").apply { writeText("tick"); setLastModified(now - TimeUnit.DAYS.toMillis(20)) }
        // The filter engine's clock is set from the server's time (each response carries it).
        await("the server's time in the filter engine") { (engine.filterEngineManager as FilterEngineAdapter).isServerTimeReady }
        runBlocking { engine.enableSensorEngine(false) }
        // Switching the engine off schedules the purge as periodic work, so its effect is awaited
        // on the file itself.
        await("purge scheduled") { work("TickFilePurgeWorker")?.state == WorkInfo.State.ENQUEUED }
        run("TickFilePurgeWorker", periodic = true)
        await("old tick file purged") { !old.exists() }
        assertTrue(recent.exists())
    }

    @Test
    fun aModelThatTheConfigurationListsAtSignInIsDownloadedOnceAndSaved() {
        // Puts the model's body at its download path on the server.
        StubServerProcess.call("PUT", "/api/v1/models/brakes_model/brakes/3", "{\"weights\":[1,2,3]}")
        // The models list is kept as escaped JSON because it sits as a string value inside the
        // config below.
        val models = """{\"models\":[{\"type\":\"brakes_model\",\"name\":\"brakes\",\"version\":\"3\"}]}"""
        // The config names the dual pipeline and carries the models list that the sensor-flow
        // stage reads.
        StubServerProcess.call("PUT", "/api/v1/config", """{"pipeline":"dual","sensorflow_config_json":"$models"}""")
        // The driver signs in again to it: the sensor-flow stage asks for the model before the download stage listens.
        DriverSignIn.signOut()
        DriverSignIn.signIn()
        // The unique work name that the model download is enqueued under.
        val request = "com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request-1"
        await("model download enqueued") { work(request) != null }

        // Runs twice: both runs succeed, yet the server logs only one GET, so a model already
        // saved isn't fetched again.
        assertEquals(WorkInfo.State.SUCCEEDED, run(request).state)
        assertEquals(WorkInfo.State.SUCCEEDED, run(request).state)
        assertEquals(1, received("/api/v1/models/brakes_model/brakes/3").count { it["method"].asString == "GET" })
        // Saved under filesDir/sensorflow/models as name-version, here brakes-3, with the served
        // body unchanged.
        assertEquals("{\"weights\":[1,2,3]}", File(app.filesDir, "sensorflow/models/brakes-3").readText())
    }
}
