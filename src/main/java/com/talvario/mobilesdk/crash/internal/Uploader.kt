/*
 * Deletes all stored accidents by reading every id from TriageDao and passing them to
 * deleteCrashes, both on the IO dispatcher; log forwards to CrashLogger.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * The crash data stored for the driver, removed as a whole.
 */
class Uploader(
    private val triageDao: TriageDao,
    private val settingsStore: DriverSettingsStore,
    private val idProvider: IdProvider,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend fun clearCrashData() {
        withContext(dispatchers.ioDispatcher) {
            // With no stored accidents, an empty id list is still passed to deleteCrashes.
            triageDao.deleteCrashes(triageDao.getAllIds())
        }
    }

    fun log(tag: String, message: String) {
        CrashLogger.logEvent(tag, message)
    }
}
