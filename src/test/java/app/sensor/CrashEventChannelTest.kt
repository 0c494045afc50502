/*
 * Checks that CrashEventChannel.onParamsReady publishes a CrashEvent whose json leaves out the
 * infinite entry, and that flow is false afterwards.
 */
package app.sensor

import android.app.Application
import api.CrashEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashEventChannelTest {
    @Test
    fun detectedCrashIsPublishedAsJsonWithoutInfiniteValues() = runBlocking {
        val channel = CrashEventChannel(CrashEventSerializer())
        // UNDISPATCHED starts first() before onParamsReady is called, so the event cannot be
        // missed.
        val published = async(start = CoroutineStart.UNDISPATCHED) { channel.eventFlow.first() as CrashEvent }

        channel.onParamsReady(mapOf("speed" to 10.0, "peak_g" to Double.POSITIVE_INFINITY))

        assertEquals("{\"speed\":10.0}", published.await().json)
        assertEquals(false, channel.flow.value)
    }
}
