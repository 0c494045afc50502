/*
 * Stores the session token through SessionTokenDao and converts between entity and domain form
 * with SessionTokenMapper.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SessionTokenRepository(
    private val dispatchers: CoroutineDispatchers,
    private val dao: SessionTokenDao,
) : SessionTokenStore {
    override suspend fun clearSessionToken() {
        dao.clear()
    }

    /**
     * Mapping runs on the default dispatcher, because flowOn affects only the upstream DAO flow
     * and the map.
     */
    override fun observe(): Flow<SessionToken?> = dao.observe()
        .map { entity -> SessionTokenMapper.toDomain(entity) }
        .flowOn(dispatchers.defaultDispatcher)

    override suspend fun saveSessionToken(sessionToken: SessionToken) {
        val entity = SessionTokenMapper.toEntity(sessionToken)
        dao.save(entity)
    }

    /**
     * Suspends until the DAO flow emits once, then returns that value.
     */
    override suspend fun getSessionToken(): SessionToken? = observe().first()
}
