/*
 * Converts between the stored session row and SessionToken field by field. A null row maps to
 * null, and toEntity leaves the id at its default 0.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity

object SessionTokenMapper {
    fun toDomain(entity: SessionTokenEntity?): SessionToken? =
        entity?.let { SessionToken(it.token, it.userId, it.expiresAt) }

    fun toEntity(sessionToken: SessionToken): SessionTokenEntity =
        SessionTokenEntity(token = sessionToken.token, userId = sessionToken.userId, expiresAt = sessionToken.expiresAt)
}
