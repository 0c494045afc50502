package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFilesUploader

/**
 * Hands each received batch to [TickFilesUploader.uploadTickFiles].
 *
 * @property handler uploader that receives the batches
 */
internal class TupleBatchHandlerLambda(
    private val handler: TickFilesUploader,
) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(batch: List<Any?>) {

        // The batch is passed on unchanged, even when empty; handler goes first.
        @Suppress("UNCHECKED_CAST")
        handler.uploadTickFiles(batch as List<java.io.File>)

    }
}
