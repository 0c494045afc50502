package app.sensor

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.Sdk
import com.talvario.sdk.StubServerProcess
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application's start (StateautoApplication -> Sdk.init) builds the engine through
 * DaggerAppComponents; the sign-in and sign-out switch it, which shows in the work it schedules
 * and cancels.
 */
@RunWith(RobolectricTestRunner::class)
class DaggerAppComponentsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.start()
        }
    }

    private val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())

    private fun states(name: String) = workManager.getWorkInfosForUniqueWork(name).get().map { it.state }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    @Test
    fun appStartBuildsTheEngineAndSigningInAndOutSchedulesAndCancelsItsWork() {
        val engine = Sdk.getSensorEngine()
        assertTrue(engine is SensorEngine2)
        // No driver is signed in at start: the engine is disabled, which schedules daily heartbeats.
        await("daily heartbeats at start") { WorkInfo.State.ENQUEUED in states("DailyHeartbeat") }

        DriverSignIn.signIn()
        await("upload work once enabled") { states("UploadWorker").isNotEmpty() }

        DriverSignIn.signOut()
        await("uploads cancelled once disabled") { states("UploadWorker").all { it.isFinished } }
        assertTrue(WorkInfo.State.ENQUEUED in states("DailyHeartbeat"))
    }
}
