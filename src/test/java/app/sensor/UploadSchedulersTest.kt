/*
 * Tests the schedulers that put work into WorkManager under unique names. The heartbeat and
 * tick-file purge schedulers enqueue on stop and cancel on start, and the upload schedulers do the
 * reverse. Each test runs against a fresh WorkManager whose database work goes through one serial
 * executor. State is checked through the unique-work infos that the helpers read back.
 */
package app.sensor

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploadSchedulersTest {
    /**
     * Rebuilt before every test in setUp, so each test reads the engine it configured itself.
     */
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // One background thread runs WorkManager's database work in the order it is submitted.
        val serial = Executors.newSingleThreadExecutor()
        // Clearing the instance that an earlier test registered lets initialize build a new engine
        // with this test's configuration.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(serial).setTaskExecutor(serial).build())
        workManager = WorkManager.getInstance(context)
    }


    /**
     * Blocks on the future, so each check sees the work infos as stored at that moment.
     */
    private fun infos(name: String) = workManager.getWorkInfosForUniqueWork(name).get()

    /**
     * Requires exactly one entry under the unique name. WorkManager tags each request with its
     * worker's fully qualified class name, so the suffix check confirms which worker was enqueued.
     */
    private fun single(name: String, worker: String): WorkInfo {
        val info = infos(name).single()
        assertTrue(info.tags.any { it.endsWith(".$worker") })
        return info
    }

    @Test
    fun dailyHeartbeatIsScheduledOnStopAndCancelledOnStart() = runBlocking {
        val scheduler = DailyHeartbeatScheduler(workManager)
        scheduler.stop()
        val scheduled = single("DailyHeartbeat", "DailyHeartbeatWorker")
        assertFalse(scheduled.state.isFinished)
        // KEEP: a second stop() leaves the scheduled work as it is.
        scheduler.stop()
        assertEquals(scheduled.id, single("DailyHeartbeat", "DailyHeartbeatWorker").id)

        scheduler.start()
        assertEquals(WorkInfo.State.CANCELLED, single("DailyHeartbeat", "DailyHeartbeatWorker").state)
    }

    @Test
    fun tickFilePurgeIsScheduledOnStopAndCancelledOnStart() = runBlocking {
        val scheduler = TickFilePurgeScheduler(workManager)
        scheduler.stop()
        assertFalse(single("TickFilePurgeWorker", "TickFilePurgeWorker").state.isFinished)
        scheduler.start()
        assertEquals(WorkInfo.State.CANCELLED, single("TickFilePurgeWorker", "TickFilePurgeWorker").state)
    }

    @Test
    fun uploadWorkersAreEnqueuedOnStartAndCancelledOnStop() = runBlocking {
        // Unconfined starts any coroutine the schedulers launch at once on the calling thread,
        // with no hop to a dispatcher thread.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val uploads = WorkerUploadScheduler(workManager, scope)
        val ticks = TickUploadScheduler(workManager, scope)
        val heartbeats = HeartbeatUploadScheduler(workManager)
        uploads.onStart()
        ticks.start()
        heartbeats.start()
        // (An engine of an earlier test may have left finished work under the same names.)
        for (name in listOf("UploadWorker", "TickUploadWorker", "HeartbeatUploadWorker")) {
            assertTrue(infos(name).any { !it.state.isFinished && it.tags.any { tag -> tag.endsWith(".$name") } })
        }

        uploads.onStop()
        ticks.stop()
        heartbeats.stop()
        for (name in listOf("UploadWorker", "TickUploadWorker", "HeartbeatUploadWorker")) {
            // Cancelled work counts as finished, so this passes once every entry under each name,
            // old or new, has ended.
            assertTrue(infos(name).all { it.state.isFinished })
        }
    }
}
