/*
 * CrashManager backed by GpsSession: crashes mirrors its stored accidents, and refresh refetches
 * them from the server.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import kotlinx.coroutines.flow.Flow

class CrashRepository(private val gpsSession: GpsSession) : CrashManager {
    override val crashes: Flow<List<CrashEvent>> get() = gpsSession.crashes

    override suspend fun refresh() = gpsSession.fetchAccidents()
}
