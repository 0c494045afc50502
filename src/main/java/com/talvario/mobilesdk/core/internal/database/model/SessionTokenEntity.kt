package com.talvario.mobilesdk.core.internal.database.model

/**
 * The single row of the session_token table (id 0).
 */
data class SessionTokenEntity(
    val id: Int = 0,
    val token: String,
    val userId: String,
    val expiresAt: Long,
)
