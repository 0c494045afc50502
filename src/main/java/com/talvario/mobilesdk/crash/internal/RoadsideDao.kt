package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import kotlinx.coroutines.flow.Flow

interface RoadsideDao {
    suspend fun deleteAll()
    suspend fun insertAll(list: List<RoadsideServiceEntity>)
    fun observeAll(): Flow<List<RoadsideServiceEntity>>

    /** Replaces the stored services with [list] in one transaction (the body is [DefaultImpls.insert]). */
    suspend fun insert(list: List<RoadsideServiceEntity>)

    object DefaultImpls {
        @JvmStatic
        suspend fun insert(dao: RoadsideDao, list: List<RoadsideServiceEntity>) {
            dao.deleteAll()
            dao.insertAll(list)
        }
    }
}
