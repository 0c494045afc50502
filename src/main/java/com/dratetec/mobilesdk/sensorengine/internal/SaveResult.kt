package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Outcome of saving a downloaded model: saved, worth another try, or failed for good.
 */
enum class SaveResult {
    SUCCESS,
    RETRY,
    FAILURE,
}
