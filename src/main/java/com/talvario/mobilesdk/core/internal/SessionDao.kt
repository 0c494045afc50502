/*
 * Reads, writes, clears and observes the session token row through Room's coroutine helpers and
 * raw SQL. The reads look only at the row with id 0.
 */
package com.talvario.mobilesdk.core.internal

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the session_token table, written by hand in place of the Room processor's output.
 */
class SessionDao(private val database: RoomDatabase) : SessionTokenDao {
    /**
     * Deletes every row, not only id 0, inside a write transaction.
     */
    override suspend fun clear() {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction {
                database.openHelper.writableDatabase.execSQL("DELETE FROM `session_token`")
            }
        })
    }

    /**
     * Room reruns read() whenever a write invalidates the session_token table, and emits null once
     * the row is gone.
     */
    override fun observe(): Flow<SessionTokenEntity?> =
        CoroutinesRoom.createFlow(database, false, arrayOf("session_token"), Callable { read() })

    override suspend fun save(entity: SessionTokenEntity) {
        // INSERT OR REPLACE swaps in the new row when one with a conflicting key exists, instead
        // of failing.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction {
                database.openHelper.writableDatabase.execSQL(
                    "INSERT OR REPLACE INTO `session_token` (`id`,`token`,`userId`,`expiresAt`) VALUES (?,?,?,?)",
                    arrayOf<Any>(entity.id, entity.token, entity.userId, entity.expiresAt),
                )
            }
        })
    }

    suspend fun get(): SessionTokenEntity? = CoroutinesRoom.execute(database, false, Callable { read() })

    /**
     * Column indexes follow the select order: 0 is id, 1 is token, 2 is userId and 3 is expiresAt.
     * An empty result gives null.
     */
    private fun read(): SessionTokenEntity? =
        database.query(SimpleSQLiteQuery("SELECT `id`, `token`, `userId`, `expiresAt` FROM `session_token` WHERE `id` = 0"), null).use { c ->
            if (c.moveToFirst()) SessionTokenEntity(c.getInt(0), c.getString(1), c.getString(2), c.getLong(3)) else null
        }
}
