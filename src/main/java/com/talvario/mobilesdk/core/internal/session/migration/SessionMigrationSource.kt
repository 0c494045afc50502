/*
 * Orders the start-up migrations on the IO dispatcher so that legacy session data is written only
 * while the database holds no session.
 */
package com.talvario.mobilesdk.core.internal.session.migration

import com.talvario.mobilesdk.core.internal.DeviceIdMigrationStep
import com.talvario.mobilesdk.core.internal.SessionDao
import com.talvario.mobilesdk.core.internal.SessionMigrationStep
import com.talvario.mobilesdk.core.internal.SessionMigrator
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the legacy session migration while the database holds no session, then the device id
 * migration.
 */
class SessionMigrationSource(
    private val sessionMigration: SessionMigrationStep,
    private val deviceIdMigration: DeviceIdMigrationStep,
    private val sessionDao: SessionDao,
    private val dispatchers: CoroutineDispatchers,
) : SessionMigrator {
    override suspend fun migrate() {
        withContext(dispatchers.ioDispatcher) {
            // An existing stored session is never overwritten by legacy data, while the device id
            // step runs on every call regardless.
            if (sessionDao.get() == null) {
                sessionMigration.migrate()
            }
            deviceIdMigration.migrate()
        }
    }
}
