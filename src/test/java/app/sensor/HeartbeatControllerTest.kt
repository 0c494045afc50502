/*
 * Checks HeartbeatController by giving it stub collaborators that record their calls in three
 * fields of the test, then calling flush and reading those fields. The trigger flow emits exactly
 * the given HeartbeatTrigger values and completes. The factory records each reason with its
 * timestamp and returns null. The store appends each list it receives to saved, and the scheduler
 * counts start calls. JUnit builds a new test instance for each test, so the records of the two
 * tests stay apart.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartbeatControllerTest {
    /**
     * Each create call appends its reason and timestamp here in call order, so a test can check
     * both the order and the timestamp that was passed.
     */
    private val created = mutableListOf<Pair<HeartbeatReason, String?>>()
    private val saved = mutableListOf<HeartbeatData?>()
    /**
     * Counts start calls on the scheduler. Only the first test expects any.
     */
    private var uploadStarts = 0

    /**
     * The trigger flow is a flowOf the varargs, so flush meets a finite input of exactly these
     * triggers.
     */
    private fun controller(vararg triggers: HeartbeatTrigger) = HeartbeatController(
        object : FlowProvider4 { override fun getFlow(): Flow<*> = flowOf(*triggers) },
        object : FlowProvider {
            // Every getter here returns Dispatchers.Default, so any work the controller moves to
            // these dispatchers runs on the shared background pool.
            override fun getLocationFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getAccelerometerFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getGyroscopeFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getStateFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getBatteryFlow(): CoroutineDispatcher = Dispatchers.Default
        },
        object : SensorSession {
            override fun getConfig(): ConfiguredState? = null
            override fun getFlow(): Flow<*> = emptyFlow<Any>()
            override fun setListener(sessionListener: RequestedMode?) {}
        },
        object : HeartbeatScheduler {
            override suspend fun start() { uploadStarts++ }
            override suspend fun stop() {}
        },
        object : HeartbeatDataFactory {
            // Records the reason and timestamp and returns null for every reason, so no real
            // heartbeat object is built here.
            override fun create(eventType: HeartbeatReason, extras: ProcessingOptions?, timestamp: String?): HeartbeatData? {
                created += eventType to timestamp
                return null
            }
        },
        { object : HeartbeatStore {
            override suspend fun loadHeartbeats(): List<HeartbeatData> = emptyList()
            /**
             * Appends the list's elements, so saved.size counts heartbeats across all calls rather
             * than calls.
             */
            override suspend fun saveHeartbeats(list: List<HeartbeatData>) { saved += list }
            override suspend fun deleteHeartbeats(list: List<HeartbeatData>) {}
        } },
    )

    @Test
    fun eachTriggerIsStoredAndStartsTheHeartbeatUpload() = runBlocking {
        // Two triggers, POWERED then FIRST_LAUNCH, which flush runs through the controller.
        controller(HeartbeatTrigger(HeartbeatReason.POWERED), HeartbeatTrigger(HeartbeatReason.FIRST_LAUNCH)).flush()
        // Order follows the trigger order, and the timestamp passed is null for both triggers.
        assertEquals(listOf(HeartbeatReason.POWERED to null, HeartbeatReason.FIRST_LAUNCH to null), created)
        assertEquals(2, saved.size)
        // One upload start per trigger, not one per flush.
        assertEquals(2, uploadStarts)
    }

    @Test
    fun triggersAreDroppedWhileCollectionIsOff() = runBlocking {
        val controller = controller(HeartbeatTrigger(HeartbeatReason.POWERED))
        // Collection is turned off before flush runs, so the POWERED trigger must have no effect.
        controller.setActive(false)
        controller.flush()
        assertEquals(false, controller.isActive)
        // All three are non-negative counts, so a sum of zero means the factory, the store and the
        // scheduler were each untouched.
        assertEquals(0, created.size + saved.size + uploadStarts)
    }
}
