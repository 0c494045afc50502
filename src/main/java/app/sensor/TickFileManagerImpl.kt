package app.sensor

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * The tick files the filter engine leaves in its files directory (app_fil). One caller at a time
 * gets them, so an upload and a purge never work on the same files at once; they come in the order
 * of the index in their names (FileComparator), files without one first, by name among equals.
 */
class TickFileManagerImpl(private val tickFileDirectory: File) {
    private val mutex = Mutex()

    suspend fun <T> acquireTickFiles(block: suspend (List<File>) -> T): T = mutex.withLock {
        val files = tickFileDirectory.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.sortedWith(FileComparator(FileIndexer(), 0)) ?: emptyList()
        block(files)
    }
}
