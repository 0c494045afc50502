package app.sensor

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream
import java.io.File

/**
 * Compresses a list of log files into BZip2 format.
 * Log files are appended to an archive until the configured maximum byte count is exceeded,
 * after which a new archive is started.
 * Each original log file is deleted once it has been written into an archive.
 *
 * @property uploadConfigProvider The provider that supplies the upload configuration.
 */
class BatchLogCompressor(
    private val uploadConfigProvider: StateSource,
) : FileBatchProcessor {

    companion object {
        /**
         * One shared array is reused for every separator write.
         */
        private val NEWLINE_BYTES = "\n".toByteArray()
    }

    /**
     * Compresses the given [files] into BZip2 archives and saves them using the [store].
     * The original [files] are deleted after they've been compressed.
     *
     * @param files The list of files to be compressed.
     * @param store The destination of each compressed file.
     */
    override suspend fun processFiles(files: List<File>, store: FileStore) {
        // The configuration is read once per call, so a maxBytes change during a run is not seen
        // until the next call.
        val config = uploadConfigProvider.observeState().value as engine.TickEvent
        compressFiles(files, store, config.value)
    }

    private suspend fun compressFiles(
        files: List<File>,
        store: FileStore,
        maxBytes: Int
    ) {
        // One iterator is shared by all archives, so each file goes into exactly one archive. The
        // outer loop only decides when a new archive starts.
        val mutableFiles = files.toMutableList().iterator()
        val zippedFiles = mutableListOf<String>()

        for (filename in files) {
            // Files already written into an earlier archive don't start a new one.
            if (zippedFiles.contains(filename.name)) continue
            // Each archive is named after the first file it contains.
            val archiveFile = store.saveFile("${filename.name}.bz2")

            val compressedFiles = mutableListOf<String>()
            var bytesWritten = 0L
            BZip2CompressorOutputStream(
                archiveFile.outputStream().buffered(),
                3
            ).use { encoder ->
                while (bytesWritten <= maxBytes && mutableFiles.hasNext()) {
                    // The limit counts uncompressed bytes and is checked before each file, so an
                    // archive can overshoot it. With maxBytes 100 and files of 80 and 50 bytes,
                    // both go into one archive with 130 counted.
                    if (bytesWritten != 0L) {
                        // Add a newline between files after the byte count is greater than 0.
                        encoder.write(NEWLINE_BYTES)
                    }
                    mutableFiles.next().also { logFile ->
                        logFile.forEachBlock(65536) { buffer, bytesRead ->
                            encoder.write(buffer, 0, bytesRead)
                        }
                        // The separator newline is not counted.
                        bytesWritten += logFile.length()
                        compressedFiles.add(logFile.name)
                        // A file is deleted only after its whole content has been written to the
                        // encoder.
                        logFile.delete()
                    }
                }
            }

            // The outer loop uses these names to skip files that this archive already absorbed.
            zippedFiles.addAll(compressedFiles)
        }
    }
}
