package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The session as the HTTP stack and the authentication manager see it: the stored token, and what
 * happens when a session starts or ends.
 */
class SessionState(
    private val dispatchers: CoroutineDispatchers,
    private val tokenStore: SessionTokenStore,
    private val registry: SessionRegistry,
) {
    val sessionToken: Flow<SessionToken?> get() = tokenStore.observe()

    suspend fun onSessionCreated(sessionToken: SessionToken) {
        tokenStore.saveSessionToken(sessionToken)
    }

    suspend fun onSessionEnded() {
        tokenStore.clearSessionToken()
        registry.clear()
    }

    /** For OkHttp's threads, which may block. */
    fun currentToken(): SessionToken? = runBlocking {
        withContext(dispatchers.ioDispatcher) { tokenStore.getSessionToken() }
    }
}
