package com.talvario.mobilesdk.crash.internal

/**
 * The roadside requests kept until they are cleaned.
 */
interface PendingDao {
    suspend fun deleteAll()
}
