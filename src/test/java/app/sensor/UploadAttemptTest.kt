/*
 * Sends reports through an UploadAttempt backed by a ReportUploader whose Retrofit API points at a
 * MockWebServer. It checks both the outgoing request and how HTTP status codes map to UploadResult
 * values. The version source and the always-ready check are fixed so that the User-Agent header is
 * predictable.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import inject.LazyProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploadAttemptTest {
    private val server = MockWebServer()
    private lateinit var attempt: UploadAttempt

    @Before
    fun setUp() {
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ReportUploadApi::class.java)
        // The key of this source shows up as app_version in the User-Agent header.
        val version = object : KeyValueSource {
            override fun getKey() = "1.2.3"
            override fun getValue() = "123"
        }
        val reportUploader = ReportUploader(LazyProvider { api }, version, ReadinessCheck { true })
        attempt = UploadAttempt(reportUploader, NetworkErrorExtractor())
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun reportIsPostedAsGzippedMsgpackForTheDevice() = runBlocking {
        // Accept-Language follows the default locale, so fixing it to US makes the header en-US.
        Locale.setDefault(Locale.US)
        server.enqueue(MockResponse().setBody("{}"))
        // The report bytes are posted untouched. The gzip encoding header is set by the uploader,
        // and the body is not compressed again, as the final byte comparison shows.
        val report = byteArrayOf(0x1f, 0x8b.toByte(), 1, 2, 3)

        assertEquals(UploadResult.SUCCESS, attempt.upload(report, "device-1"))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/mobile/v2/device/device-1/reports?version=2", request.path)
        assertEquals("application/x-msgpack", request.getHeader("Content-Type"))
        assertEquals("gzip", request.getHeader("Content-Encoding"))
        // The network type header reads wifi in this test environment.
        assertEquals("wifi", request.getHeader("Network-Type"))
        assertEquals("en-US", request.getHeader("Accept-Language"))
        assertTrue(request.getHeader("User-Agent")!!.startsWith("kit_version=5.8.2 app_version=1.2.3 device_type=ANDROID"))
        assertArrayEquals(report, request.body.readByteArray())
    }

    @Test
    fun serverErrorRetriesClientErrorFails() = runBlocking {
        // Responses are taken in order: the 503 meets the first upload and gives RETRY, and the
        // 400 meets the second and gives FAILURE.
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(400))
        assertEquals(UploadResult.RETRY, attempt.upload(byteArrayOf(1), "d"))
        assertEquals(UploadResult.FAILURE, attempt.upload(byteArrayOf(1), "d"))
    }
}
