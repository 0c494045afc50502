package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * One report sent to the server: the batches of one session with the context they were recorded in.
 * It is written as a Gson tree, then as MessagePack, then gzip-compressed.
 */
data class UploadChunk(
    val session: UploadSession,
    val context: UploadContext,
    val batches: List<DataBatch>,
)
