/*
 * Returns the device id, creating it on first use. On the IO dispatcher and under a mutex, it
 * reads the stored id and, only when none is stored, generates one and saves it.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reads the device id from the database; the first time, generates it and stores it.
 */
class AppInfoManagerImpl(
    private val dispatchers: CoroutineDispatchers,
    private val sessionStore: SessionStore,
    private val deviceIdProvider: DeviceIdProvider,
) : AppInfoManager {
    private val mutex = Mutex()

    override suspend fun getDeviceId(): String = withContext(dispatchers.ioDispatcher) {
        // The lock makes concurrent first calls on this instance wait, so only one of them
        // generates and saves an id.
        mutex.withLock {
            sessionStore.getDeviceId()
                ?: deviceIdProvider.generateDeviceId().also { sessionStore.saveDeviceId(it) }
        }
    }
}
