/*
 * Retrofit interface that creates a session by POSTing an AuthRequest relative to the base URL and
 * returning the parsed AuthResponse.
 */
package com.talvario.mobilesdk.core.internal

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {
    @POST("api/v1/auth/sessions")
    suspend fun createSession(@Body request: AuthRequest): AuthResponse
}
