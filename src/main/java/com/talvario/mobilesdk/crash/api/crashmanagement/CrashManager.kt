package com.talvario.mobilesdk.crash.api.crashmanagement

import com.talvario.mobilesdk.crash.internal.CrashEvent
import kotlinx.coroutines.flow.Flow

interface CrashManager {
    /** The accidents stored for the signed-in driver. */
    val crashes: Flow<List<CrashEvent>>

    /** Fetches the accidents from the crash-assist server and stores them. */
    suspend fun refresh()
}
