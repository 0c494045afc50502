package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashEventEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored accidents.
 */
interface ConsentDao {
    fun observeAll(): Flow<List<CrashEventEntity>>

    /** Replaces the stored accidents with [list] in one transaction. */
    suspend fun replaceAll(list: List<CrashEventEntity>)
}
