/*
 * Forwards migrate to SessionMigrationSource so that it can be injected as a SessionMigrator.
 */
package com.talvario.mobilesdk.core.internal.session.migration

import com.talvario.mobilesdk.core.internal.SessionMigrator
import javax.inject.Inject

class TokenMigrationImpl @Inject constructor(
    private val source: SessionMigrationSource,
) : SessionMigrator {
    override suspend fun migrate() = source.migrate()
}
