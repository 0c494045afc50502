/*
 * Runs the tick-files uploader against a MockWebServer. Files in a private app directory are sent
 * one by one through a Retrofit API, and the response code decides whether a file is deleted and
 * whether the run goes on. Each test gets a fresh server and directory, and both are torn down
 * afterwards.
 */
package app.sensor

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TickFilesUploaderTest {
    private val server = MockWebServer()
    private lateinit var dir: File
    private lateinit var uploader: TickFilesUploader

    /**
     * Every flow dispatcher maps to Dispatchers.IO, so the uploader's work runs off the
     * runBlocking thread.
     */
    private val dispatchers = object : FlowProvider {
        override fun getLocationFlow(): CoroutineDispatcher = Dispatchers.IO
        override fun getAccelerometerFlow(): CoroutineDispatcher = Dispatchers.IO
        override fun getGyroscopeFlow(): CoroutineDispatcher = Dispatchers.IO
        override fun getStateFlow(): CoroutineDispatcher = Dispatchers.IO
        override fun getBatteryFlow(): CoroutineDispatcher = Dispatchers.IO
    }

    @Before
    fun setUp() {
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(UploadApi2::class.java)
        dir = RuntimeEnvironment.getApplication().getDir("fil", 0)
        uploader = TickFilesUploader(dispatchers, TickFileManagerImpl(dir), TickFileUploader(api), NetworkErrorExtractor())
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Deleting the directory removes leftover files, because getDir returns the same folder
        // for every test.
        dir.deleteRecursively()
    }

    private fun tick(name: String) = File(dir, name).apply { writeText("tick $name") }

    @Test
    fun skipsAndDeletesOn409400413ButStopsOnOtherErrors() = runBlocking {
        // There are five files but only four queued responses. The files are sent in name order,
        // so a, b and c meet 409, 400 and 413 and are deleted. Then d meets 503, which stops the
        // run with an HttpException, and e is never sent.
        val files = listOf(tick("a.tick"), tick("b.tick"), tick("c.tick"), tick("d.tick"), tick("e.tick"))
        server.enqueue(MockResponse().setResponseCode(409))
        server.enqueue(MockResponse().setResponseCode(400))
        server.enqueue(MockResponse().setResponseCode(413))
        server.enqueue(MockResponse().setResponseCode(503))

        try {
            uploader.refresh()
            fail("a 503 must stop the upload")
        } catch (e: retrofit2.HttpException) {
            assertEquals(503, e.code())
        }

        assertEquals(listOf(false, false, false, true, true), files.map { it.exists() })
        assertEquals(4, server.requestCount)
    }

    @Test
    fun emptyFileIsDeletedWithoutSending() = runBlocking {
        // A zero-length file is removed locally without any request, and the directory itself is
        // left in place.
        val empty = File(dir, "empty.tick").apply { writeText("") }
        uploader.refresh()
        assertFalse(empty.exists())
        assertEquals(0, server.requestCount)
        assertTrue(dir.exists())
    }
}
