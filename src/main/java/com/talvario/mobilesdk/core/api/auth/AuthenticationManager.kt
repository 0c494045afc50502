package com.talvario.mobilesdk.core.api.auth

import kotlinx.coroutines.flow.Flow

interface AuthenticationManager {
    /** The signed-in user's id, null while signed out. */
    val authenticatedUserId: Flow<String?>

    /** Signs in at the server and stores the session token it returns. */
    suspend fun authenticate(userId: String, secret: String)

    /** Forgets the stored session token. */
    suspend fun logout()
}
