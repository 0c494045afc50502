/*
 * Builds the UploadTask: each run reads the identity once, and with none empties every crash table
 * on the IO dispatcher, otherwise refreshes the crash settings.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.crash.internal.database.CrashDatabase
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object UploadTaskFactory {
    @JvmStatic
    fun create(idProvider: IdProvider, database: CrashDatabase, settings: CrashSettingsManager, dispatchers: CoroutineDispatchers): UploadTask =
        object : UploadTask {
            override suspend fun run() {
                // first() takes one value and stops collecting, so a run acts on the identity at
                // that moment only.
                if (idProvider.identityFlow.first() == null) {
                    // The clear runs in one transaction over the four tables listed in
                    // CrashDatabase_Impl.
                    withContext(dispatchers.ioDispatcher) { database.clearAllTables() }
                } else {
                    // The signed-in driver's own settings; when they can't be fetched now, the
                    // daily refresh fetches them.
                    runCatching { settings.refresh() }
                }
            }
        }
}
