package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * How many data points an upload of batches sent.
 */
data class UploadPoints(
    val count: Int,
)
