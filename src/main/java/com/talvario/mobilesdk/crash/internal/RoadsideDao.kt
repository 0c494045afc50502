package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import kotlinx.coroutines.flow.Flow

interface RoadsideDao {
    suspend fun deleteAll()
    suspend fun insertAll(list: List<RoadsideServiceEntity>)
    fun observeAll(): Flow<List<RoadsideServiceEntity>>

    /** Replaces the stored services with [list]; the implementation runs it in one transaction. */
    suspend fun insert(list: List<RoadsideServiceEntity>) {
        deleteAll()
        insertAll(list)
    }
}
