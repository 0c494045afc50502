/*
 * Stores the session token, which can be read once through getSessionToken or observed as a Flow.
 */
package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.Flow

interface SessionTokenStore {
    suspend fun clearSessionToken()
    fun observe(): Flow<SessionToken?>
    suspend fun saveSessionToken(sessionToken: SessionToken)
    suspend fun getSessionToken(): SessionToken?
}
