package app.sensor

import app.upload.TickEvent
import app.upload.TickUploadSink

/**
 * Implementation of [TickUploadSink].
 */
internal class TickFileUploadHandler(
    private val tickFileRotator: StringSupplier,
    private val uploadConfigProvider: StateSource,
    private val tickFileUploadFacade: SuspendLifecycle,
) : TickUploadSink {

    override suspend fun applyEvent(event: TickEvent) {
        uploadConfigProvider.setStateListener(event)
    }

    override suspend fun uploadTickFiles() {
        tickFileUploadFacade.start()
    }

    override suspend fun rotateTickFile() {
        tickFileRotator.invoke()
    }

    override suspend fun rotateAndUpload() {
        // Rotation runs first, so the upload started next can pick up the rotated file.
        tickFileRotator.invoke()
        tickFileUploadFacade.start()
    }
}
