/*
 * Checks two paths of HeartbeatGenerator. In the first, process pushes a HeartbeatTrigger into
 * heartbeatEvents, and a collector of the generator's flow receives it. In the second,
 * createHeartbeat turns the PermissionChangeResult from ConfigProvider into a reason, or into
 * null. The ConfigProvider stub returns the mutable permissionChange field, so a test sets the
 * field and then calls createHeartbeat. The other stubs return empty flows or Dispatchers.Default.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartbeatGeneratorTest {
    /**
     * Read on every getConfig call, so reassigning it between createHeartbeat calls changes the
     * next result. It starts at NOTHING_CHANGED.
     */
    private var permissionChange = PermissionChangeResult.NOTHING_CHANGED

    private fun generator() = HeartbeatGenerator(
        object : FlowCombiner {
            override fun combine(vararg daoPairs: NamedConfig): Flow<*> = emptyFlow<Any>()
        },
        object : SensorSession {
            override fun getConfig(): ConfiguredState? = null
            override fun getFlow(): Flow<*> = emptyFlow<Any>()
            override fun setListener(sessionListener: RequestedMode?) {}
        },
        object : FlowProvider {
            override fun getLocationFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getAccelerometerFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getGyroscopeFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getStateFlow(): CoroutineDispatcher = Dispatchers.Default
            override fun getBatteryFlow(): CoroutineDispatcher = Dispatchers.Default
        },
        object : ConfigProvider {
            override fun getConfig(): PermissionChangeResult = permissionChange
        },
        UnusedPlaceholder(),
    )

    @Test
    fun processEmitsATriggerForTheReasonOnTheHeartbeatsFlow() = runBlocking {
        val generator = generator()
        // Collects on another dispatcher, so it waits for the first element while this coroutine
        // goes on to emit.
        val first = async(Dispatchers.Default) { generator.flow.first() }
        // No replay: the emit is only seen once the merged flow subscribes.
        withTimeout(5_000) { while (generator.heartbeatEvents.subscriptionCount.value as Int == 0) delay(10) }
        // ProcessingOptions with its defaults. The expected trigger below is built from the reason
        // alone.
        generator.process(HeartbeatReason.POWERED, ProcessingOptions())
        // The wait for the collected element is also bounded by 5 seconds.
        assertEquals(HeartbeatTrigger(HeartbeatReason.POWERED), withTimeout(5_000) { first.await() })
    }

    @Test
    fun createHeartbeatMapsThePermissionChangeAndSkipsNothingChanged() {
        val generator = generator()
        // NOTHING_CHANGED yields null, so no heartbeat is created.
        assertNull(generator.createHeartbeat())
        permissionChange = PermissionChangeResult.FIRST_TIME
        // FIRST_TIME maps to FIRST_LAUNCH. The result is dereferenced directly, because here it is
        // expected to be non-null.
        assertEquals(HeartbeatReason.FIRST_LAUNCH, generator.createHeartbeat().reason)
        permissionChange = PermissionChangeResult.LOCATION_PERMISSION_CHANGED
        // LOCATION_PERMISSION_CHANGED maps to PERM_CHANGE_LOC.
        assertEquals(HeartbeatReason.PERM_CHANGE_LOC, generator.createHeartbeat().reason)
    }
}
