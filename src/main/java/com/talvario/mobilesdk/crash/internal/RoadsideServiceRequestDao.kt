package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity
import kotlinx.coroutines.flow.Flow

interface RoadsideServiceRequestDao : PendingDao {
    /** Replaces the stored requests with [list] in one transaction. */
    suspend fun insertAll(list: List<RoadsideServiceRequestEntity>)

    /** Inserts [list], replacing rows with the same id. */
    suspend fun replaceAll(list: List<RoadsideServiceRequestEntity>)

    fun observeAll(): Flow<List<RoadsideServiceRequestEntity>>

    suspend fun insertRequestsSuspend(list: List<RoadsideServiceRequestEntity>) {
        deleteAll()
        replaceAll(list)
    }
}
