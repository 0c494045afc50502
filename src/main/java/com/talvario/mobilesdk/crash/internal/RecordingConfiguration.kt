package com.talvario.mobilesdk.crash.internal

interface RecordingConfiguration {
    /** Fetches the accidents again while the driver has not answered about one. */
    suspend fun refreshUnanswered()
}
