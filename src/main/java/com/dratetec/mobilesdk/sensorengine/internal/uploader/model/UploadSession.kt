package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * One upload run: every chunk sent in it carries the same [id].
 */
data class UploadSession(
    val id: String,
    val startedAtMillis: Long,
)
