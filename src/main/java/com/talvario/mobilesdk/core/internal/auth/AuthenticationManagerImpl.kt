/*
 * Signs users in and out on the IO dispatcher. authenticate sends the credentials to AuthService,
 * then stores the returned token through SessionState and the user's profile, in that order.
 * logout ends the session first and clears the profile second. The signed-in user id is derived
 * from the stored token's Flow.
 */
package com.talvario.mobilesdk.core.internal.auth

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.internal.AuthRequest
import com.talvario.mobilesdk.core.internal.AuthService
import com.talvario.mobilesdk.core.internal.ProfileStore
import com.talvario.mobilesdk.core.internal.SessionState
import com.talvario.mobilesdk.core.internal.SessionToken
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class AuthenticationManagerImpl @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userAgent: String?,
    private val authService: AuthService,
    private val sessionState: SessionState,
    private val profileStore: ProfileStore,
) : AuthenticationManager {

    /**
     * Emits null whenever no token is stored, and the token's userId otherwise.
     */
    override val authenticatedUserId: Flow<String?>
        get() = sessionState.sessionToken.map { it?.userId }

    override suspend fun authenticate(userId: String, secret: String) {
        withContext(dispatchers.ioDispatcher) {
            // If createSession throws, nothing is stored and the exception reaches the caller;
            // userAgent is passed on even when it is null.
            val response = authService.createSession(AuthRequest(userId, secret, userAgent))
            sessionState.onSessionCreated(SessionToken(response.sessionToken, response.userId, response.expiresAt))
            profileStore.saveProfile(response.userId)
        }
    }

    override suspend fun logout() {
        withContext(dispatchers.ioDispatcher) {
            sessionState.onSessionEnded()
            profileStore.clear()
        }
    }
}
