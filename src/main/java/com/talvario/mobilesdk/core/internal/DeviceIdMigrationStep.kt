package com.talvario.mobilesdk.core.internal

/**
 * A single suspending migrate() step, with its work left to implementations.
 */
interface DeviceIdMigrationStep {
    suspend fun migrate()
}
