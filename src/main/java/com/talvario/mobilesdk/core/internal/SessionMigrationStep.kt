/*
 * A single suspending migrate() step, with its work left to implementations.
 */
package com.talvario.mobilesdk.core.internal

interface SessionMigrationStep {
    suspend fun migrate()
}
