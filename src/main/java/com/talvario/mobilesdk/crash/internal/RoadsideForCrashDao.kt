package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import kotlinx.coroutines.flow.Flow

interface RoadsideForCrashDao {
    fun getForCrash(crashId: String): Flow<List<RoadsideServiceForCrashEntity>>

    /** Replaces all per-crash services with [list] in one transaction. */
    suspend fun replaceAll(list: List<RoadsideServiceForCrashEntity>)
}
