/*
 * Routes tick-sink operations to three collaborators: events go to the state source, rotation to
 * the string supplier, and uploads to the lifecycle's start.
 */
package app.sensor

import engine.TickEvent
import engineapi.TickUploadSink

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
        tickFileRotator.suspendString()
    }

    override suspend fun rotateAndUpload() {
        // Rotation is awaited before the upload starts, matching rotateTickFile followed by
        // uploadTickFiles.
        tickFileRotator.suspendString()
        tickFileUploadFacade.start()
    }
}
