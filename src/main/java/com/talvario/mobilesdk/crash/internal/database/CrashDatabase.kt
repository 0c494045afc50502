/*
 * Room database of the crash module: its abstract accessors hand out the DAO implementations, and
 * create opens it from a fixed file name.
 */
package com.talvario.mobilesdk.crash.internal.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvario.mobilesdk.crash.internal.CrashEventSink
import com.talvario.mobilesdk.crash.internal.CrashReportUploader
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDaoImpl
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDaoImpl
import com.talvario.mobilesdk.crash.internal.SessionUploader

/**
 * The crash module's database: accidents and roadside services. Built without the Room
 * processor: CrashDatabase_Impl is written by hand.
 */
abstract class CrashDatabase : RoomDatabase() {
    abstract fun roadsideDao(): RoadsideServiceDaoImpl
    abstract fun roadsideServiceRequestDao(): RoadsideServiceRequestDaoImpl
    abstract fun roadsideForCrashDao(): SessionUploader
    abstract fun crashEventDao(): CrashEventSink
    abstract fun triageDao(): CrashReportUploader

    companion object {
        /**
         * The file Room opens in the app's database directory; another name would open a separate,
         * empty database.
         */
        const val NAME = "cmt_crash.db"

        /**
         * With no migration between the stored and current versions, Room drops and recreates all
         * tables, so stored accidents and roadside data are lost.
         */
        @JvmStatic
        fun create(context: Context): CrashDatabase =
            Room.databaseBuilder(context, CrashDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
