package app.sensor

/**
 * A batch of files moved between two stores (ComponentFactory5 case 2), as its parts show: the
 * files of the source store that the selector keeps (StaleFileFilter: those from before a
 * collect-only period) are processed into the target store (BatchLogCompressor: compressed, the
 * originals deleted). Nothing in the tree starts it.
 */
class FileBatchUploader(
    private val sourceStore: FileStore,
    private val targetStore: FileStore,
    private val fileBatchProcessor: FileBatchProcessor,
    private val fileSelector: FileSelector,
) {
    suspend fun upload() {
        val files = fileSelector.filter(sourceStore.listFiles())
        if (files.isNotEmpty()) {
            fileBatchProcessor.processFiles(files, targetStore)
        }
    }
}
