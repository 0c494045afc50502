/*
 * Exposes the session config as policy and refreshes it only for a signed-in user.
 */
package com.talvario.mobilesdk.core.internal.session

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class SessionManagerImpl(
    private val sessionRepository: SessionRepositoryImpl,
    private val authenticationManager: AuthenticationManager,
) {
    val policy: Flow<Map<String, String>?> get() = sessionRepository.config

    suspend fun refreshPolicy() {
        // first() reads the current user id; if it is null, IllegalStateException "Not
        // authenticated" is thrown before any server call.
        checkNotNull(authenticationManager.authenticatedUserId.first()) { "Not authenticated" }
        sessionRepository.refreshConfig()
    }
}
