package app.sensor

import com.talvario.sdk.StubServerProcess
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The engine that the application builds uploads the tick files in its files directory in the
 * order of the index in their names, as the tick upload worker starts it.
 */
@RunWith(RobolectricTestRunner::class)
class TickFileManagerImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.start()
        }
    }

    @Test
    fun tickFilesAreUploadedInTheOrderOfTheirIndex() {
        val dir = RuntimeEnvironment.getApplication().getDir("fil", 0)
        val names = listOf("100.json", "9.json", "tick.json", "10.json")
        names.forEach { File(dir, it).writeText("tick $it") }

        // What TickUploadWorker runs: the running engine's tick-file manager, started.
        runBlocking { GlobalHolder.getSharedInstance().suspendLifecycle().start() }

        val requests = JSONArray(StubServerProcess.call("GET", "/_stub/requests", null))
        val uploaded = (0 until requests.length()).map { requests.getJSONObject(it) }
            .filter { it.getString("path").endsWith("/mobile-upload/v1/upload") }
            .map { it.getString("query").removePrefix("filename=") }
            .filter { it in names }
        assertEquals(listOf("tick.json", "9.json", "10.json", "100.json"), uploaded)
        assertEquals(0, dir.listFiles()!!.size)
    }
}
