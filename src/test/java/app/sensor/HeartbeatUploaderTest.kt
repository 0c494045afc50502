/*
 * Checks that HeartbeatUploader refuses to upload when the IdProvider has no device identity:
 * upload throws MissingIdException. The HeartbeatApi is built by Retrofit against a local
 * MockWebServer, so any HTTP call would show in the server's requestCount.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.google.gson.Gson
import com.talvario.mobilesdk.internalcoreapi.internal.DeviceIdentity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeartbeatUploaderTest {
    /**
     * Started when the test instance is built, which gives one server per test, and shut down in
     * tearDown.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The base URL is the server's root, so every call through the API reaches this server.
     */
    private val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(HeartbeatApi::class.java)

    /**
     * identityFlow emits one value, the given identity, which may be null. requireIdentity returns
     * its argument after a non-null assertion.
     */
    private fun ids(identity: DeviceIdentity?) = object : IdProvider {
        override val identityFlow: Flow<DeviceIdentity?> = flowOf(identity)
        override fun requireIdentity(identity: DeviceIdentity?) = identity!!
    }

    /**
     * A fixed heartbeat in which only the reason varies. The other positional values are constants
     * that the test never inspects.
     */
    private fun heartbeat(reason: String) = HeartbeatData(
        "1.0", 1, 0.8f, reason, 1, 0, 0, 1, -1, 3, 1, 0, 0, 1, 1, "5.8.2", 1700000000000L, 60, "IDLE", "2",
        HeartbeatData.HeartbeatOnPhoneFeatures(1, 0, -1), null, null, null, "15", "Pixel", "ANDROID",
        HeartbeatData.HeartbeatAdditionalInfo(0, 1, "UBI", 10, 1, emptyMap<String, String>(), "default", 0), 0L,
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun nothingIsSentWithoutADeviceId() = runBlocking {
        try {
            // No identity is given. The API is handed over as a lambda that returns it.
            HeartbeatUploader({ api }, ids(null), Gson()).upload(listOf(heartbeat("POWERED")))
            fail("expected MissingIdException")
        } catch (expected: MissingIdException) {
        }
        // Checked after the exception. Zero requests shows the failure came before any HTTP call.
        assertEquals(0, server.requestCount)
    }
}
