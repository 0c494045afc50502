package com.talvario.mobilesdk.crash.internal

interface PendingCrashDao {
    /** How many stored accidents the driver has not answered about. */
    suspend fun countUnconfirmed(): Int
}
