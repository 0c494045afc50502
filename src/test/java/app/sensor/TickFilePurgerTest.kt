/*
 * Runs the tick-file purger over a temporary folder through a real TickFileManagerImpl, with a
 * fixed device clock and a filter-engine time source whose reliability each test picks.
 * Housekeeping keeps only files inside a window around now and does nothing while the
 * filter-engine clock is unreliable. The ALL scope removes everything.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TickFilePurgerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val day = TimeUnit.DAYS.toMillis(1)
    private val now = 1_700_000_000_000L

    private val clock = object : ClockSource {
        override fun getOffsetHours(timestamp: Long) = 0
        override fun getOffsetMillis(timestamp: Long) = 0
        override fun getCurrentNanos() = now * 1_000_000
        override fun getElapsedRealtime() = 0L
        override fun getElapsedRealtimeNanos() = 0L
        override fun getZoneId() = "UTC"
        override fun getZoneName() = "UTC"
        override fun getCurrentMillis() = now
        override fun toEncodedTime(timestamp: Long) = timestamp
    }

    private fun feClock(reliable: Boolean) = object : TimeSource {
        override fun isTimeReliable() = reliable
        override fun currentTime() = now * 1000
    }

    private fun file(name: String, modified: Long) =
        File(tmp.root, name).apply { writeText("tick"); setLastModified(modified) }

    /**
     * Creates four files: one modified a day ago, one modified twenty days ago, one whose name is
     * a millisecond time two days back but which was modified twenty days ago, and one dated five
     * days ahead. Returns the names left afterwards, sorted.
     */
    private fun purge(scope: TickFilePurgeScope, reliable: Boolean = true): List<String> {
        file("recent.tick", now - day)
        file("old.tick", now - 20 * day)
        file("${now - 2 * day}", now - 20 * day)
        file("future.tick", now + 5 * day)
        val purger = TickFilePurger(TickFileManagerImpl(tmp.root), clock, feClock(reliable))
        runBlocking { purger.purge(scope) }
        return tmp.root.list()!!.sorted()
    }

    @Test
    fun housekeepingKeepsFilesFrom14DaysBeforeTo3DaysAfterEitherClock() {
        // Only the twenty-day-old file and the one five days ahead are removed. The file named two
        // days back survives despite its old modified time, so its name counts as its time.
        assertEquals(listOf("${now - 2 * day}", "recent.tick"), purge(TickFilePurgeScope.HOUSEKEEPING))
    }

    @Test
    fun housekeepingWaitsForAReliableFilterEngineClock() {
        assertEquals(4, purge(TickFilePurgeScope.HOUSEKEEPING, reliable = false).size)
    }

    @Test
    fun purgingAllDeletesEveryFile() {
        assertEquals(emptyList<String>(), purge(TickFilePurgeScope.ALL))
    }
}
