/*
 * Guards config refreshes for the repository layer and passes the registry's config Flow through
 * unchanged.
 */
package com.talvario.mobilesdk.core.internal.session

import com.talvario.mobilesdk.core.internal.SessionRegistry
import com.talvario.mobilesdk.core.internal.SessionTokenRepository
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SessionRepositoryImpl(
    private val dispatchers: CoroutineDispatchers,
    private val sessionTokenRepository: SessionTokenRepository,
    private val sessionRegistry: SessionRegistry,
) {
    val config: Flow<Map<String, String>?> get() = sessionRegistry.config

    suspend fun refreshConfig() {
        withContext(dispatchers.ioDispatcher) {
            // If no token is stored, this throws IllegalStateException "No session" on the IO
            // dispatcher, and refresh is never reached.
            checkNotNull(sessionTokenRepository.getSessionToken()) { "No session" }
            sessionRegistry.refresh()
        }
    }
}
