package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity
import kotlinx.coroutines.flow.Flow

interface RoadsideServiceRequestDao : PendingDao {
    /** Replaces the stored requests with [list] in one transaction. */
    suspend fun insertAll(list: List<RoadsideServiceRequestEntity>)

    /** Inserts [list], replacing rows with the same id. */
    suspend fun replaceAll(list: List<RoadsideServiceRequestEntity>)

    fun observeAll(): Flow<List<RoadsideServiceRequestEntity>>

    /** The body of [insertAll], run inside its transaction. */
    object DefaultImpls {
        @JvmStatic
        suspend fun insertRequestsSuspend(dao: RoadsideServiceRequestDao, list: List<RoadsideServiceRequestEntity>) {
            dao.deleteAll()
            dao.replaceAll(list)
        }
    }
}
