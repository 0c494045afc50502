package com.talvario.mobilesdk.core.internal.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvario.mobilesdk.core.internal.CacheDao
import com.talvario.mobilesdk.core.internal.SessionDao

/**
 * The core SDK's database: device id, install id and session token. Built without the Room
 * processor: CoreDatabase_Impl is written by hand.
 */
abstract class CoreDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
    abstract fun sessionDao(): SessionDao
    abstract fun installIdDao(): InstallIdDaoImpl

    companion object {
        const val NAME = "cmt_core.db"

        /**
         * Opened with the plain SQLite factory: SQLCipher's native library does not load on the
         * JVM host (see EncryptedRoomKt for the encrypted path).
         */
        @JvmStatic
        fun create(context: Context): CoreDatabase =
            Room.databaseBuilder(context, CoreDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
