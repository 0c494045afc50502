/*
 * Session token in domain form: the token, its owner's user id and its expiry.
 */
package com.talvario.mobilesdk.core.internal

data class SessionToken(
    val token: String,
    val userId: String,
    val expiresAt: Long,
)
