/*
 * Persistence of the session token row: clear, save, and a read that can be observed.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity
import kotlinx.coroutines.flow.Flow

interface SessionTokenDao {
    suspend fun clear()
    fun observe(): Flow<SessionTokenEntity?>
    suspend fun save(entity: SessionTokenEntity)
}
