package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * Outcome of one upload attempt: sent, worth another try, or refused for good.
 */
enum class UploadResult {
    SUCCESS,
    RETRY,
    FAILURE,
}
