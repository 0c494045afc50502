/*
 * Reads and writes the device id row through Room's coroutine helpers with raw SQL. The read side
 * looks only at the row keyed by id 0.
 */
package com.talvario.mobilesdk.core.internal

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity
import java.util.concurrent.Callable

/**
 * DAO for the device_id table, written by hand in place of the Room processor's output.
 */
class CacheDao(private val database: RoomDatabase) : DeviceIdDao {
    override suspend fun insert(entity: DeviceIdEntity) {
        // The true flag has Room run the write as a transaction off the calling thread. INSERT OR
        // REPLACE swaps in the new row when one with a conflicting key exists, instead of failing.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction {
                database.openHelper.writableDatabase.execSQL(
                    "INSERT OR REPLACE INTO `device_id` (`id`,`deviceId`) VALUES (?,?)",
                    arrayOf<Any>(entity.id, entity.deviceId),
                )
            }
        })
    }

    override suspend fun get(): DeviceIdEntity? =
        CoroutinesRoom.execute(database, false, Callable {
            // Only the row with id 0 is read, with columns taken in select order; an empty table
            // gives null.
            database.query(SimpleSQLiteQuery("SELECT `id`, `deviceId` FROM `device_id` WHERE `id` = 0"), null).use { cursor ->
                if (cursor.moveToFirst()) DeviceIdEntity(cursor.getInt(0), cursor.getString(1)) else null
            }
        })
}
