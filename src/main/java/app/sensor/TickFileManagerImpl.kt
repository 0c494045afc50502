package app.sensor

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * The tick files the filter engine leaves in its files directory (app_fil). One caller at a time
 * gets them, oldest name first, so an upload and a purge never work on the same files at once.
 */
class TickFileManagerImpl(private val tickFileDirectory: File) {
    private val mutex = Mutex()

    suspend fun <T> acquireTickFiles(block: suspend (List<File>) -> T): T = mutex.withLock {
        val files = tickFileDirectory.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
        block(files)
    }
}
