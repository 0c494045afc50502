package com.talvario.mobilesdk.crash.api.crashtriage

interface CrashTriageManager {
    /** Tells the crash-assist server whether the crash happened. */
    suspend fun confirmCrash(crashId: String, isCrash: Boolean)

    /** Asks the crash-assist server to send emergency services to the crash. */
    suspend fun requestEms(crashId: String)
}
