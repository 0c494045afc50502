/*
 * Deletes every stored roadside request through PendingDao on the IO dispatcher.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the stored roadside requests.
 */
class PolicyEngine(
    private val pendingDao: PendingDao,
    private val settingsStore: DriverSettingsStore,
    private val dispatchers: CoroutineDispatchers,
) {
    /**
     * Suspends until the delete ends; a failure propagates to the caller, where
     * RoadsideRequestCleanerImpl wraps this call in withRetry.
     */
    suspend fun clearRequests() {
        withContext(dispatchers.ioDispatcher) { pendingDao.deleteAll() }
    }
}
