/*
 * Forwards migrate to SessionMigrationSourceV1 so that it can be injected as a
 * SessionMigrationStep.
 */
package com.talvario.mobilesdk.core.internal.session.migration

import com.talvario.mobilesdk.core.internal.SessionMigrationStep
import javax.inject.Inject

class SessionMigrationImpl @Inject constructor(
    private val source: SessionMigrationSourceV1,
) : SessionMigrationStep {
    override suspend fun migrate() = source.migrate()
}
