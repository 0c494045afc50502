package com.talvario.mobilesdk.core.internal

/**
 * Moves what older SDK versions kept in preferences (session token, device id) into the database.
 */
interface SessionMigrator {
    suspend fun migrate()
}
