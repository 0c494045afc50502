/*
 * Reads the encrypted token and the user id from the legacy preferences, decrypts the token
 * through cipher, saves a SessionTokenEntity and then removes both keys. When no token is stored,
 * nothing happens. Any failure is logged and swallowed, and the keys remain, so a later call tries
 * the migration again.
 */
package com.talvario.mobilesdk.core.internal.session.migration

import android.content.SharedPreferences
import com.talvario.mobilesdk.core.internal.BetweenQueryCallable
import com.talvario.mobilesdk.core.internal.Logger
import com.talvario.mobilesdk.core.internal.SessionDao
import com.talvario.mobilesdk.core.internal.SessionMigrationStep
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the session token that SDK 1.x kept encrypted in the legacy preferences into the database.
 */
class SessionMigrationSourceV1(
    private val sessionDao: SessionDao,
    private val legacyPreferences: SharedPreferences,
    private val cipher: BetweenQueryCallable,
    private val dispatchers: CoroutineDispatchers,
) : SessionMigrationStep {
    companion object {
        const val TOKEN_KEY = "session_token"
        const val USER_ID_KEY = "user_id"
        private const val TAG = "SessionMigrationV1"
    }

    override suspend fun migrate() {
        withContext(dispatchers.ioDispatcher) {
            // With no stored token there is nothing to migrate, and the user id key is left
            // untouched as well.
            val encrypted = legacyPreferences.getString(TOKEN_KEY, null) ?: return@withContext
            try {
                val token = cipher.decrypt(encrypted)
                // A missing user id becomes an empty string, and the row is saved with expiresAt
                // set to 0.
                val userId = legacyPreferences.getString(USER_ID_KEY, null).orEmpty()
                sessionDao.save(SessionTokenEntity(token = token, userId = userId, expiresAt = 0L))
                // The keys are removed only after the save succeeds, so a failed save leaves them
                // for the next attempt; commit writes synchronously on the IO dispatcher.
                legacyPreferences.edit().remove(TOKEN_KEY).remove(USER_ID_KEY).commit()
            } catch (t: Throwable) {
                Logger.e(TAG, "Legacy session token could not be migrated", throwable = t)
            }
        }
    }
}
