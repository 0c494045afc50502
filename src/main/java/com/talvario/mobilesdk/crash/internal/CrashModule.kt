/*
 * Maps the crash database to the DAO types the module injects, calling one database accessor for
 * each. ConsentDao and PendingCrashDao both come from crashEventDao, and RoadsideServiceRequestDao
 * and PendingDao both come from roadsideServiceRequestDao, so each pair is backed by one accessor.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase

object CrashModule {
    fun getRoadsideDao(database: CrashDatabase): RoadsideDao = database.roadsideDao()
    fun getRoadsideForCrashDao(database: CrashDatabase): RoadsideForCrashDao = database.roadsideForCrashDao()
    fun getRoadsideServiceRequestDao(database: CrashDatabase): RoadsideServiceRequestDao = database.roadsideServiceRequestDao()
    fun getConsentDao(database: CrashDatabase): ConsentDao = database.crashEventDao()
    fun getPendingCrashDao(database: CrashDatabase): PendingCrashDao = database.crashEventDao()
    fun getTriageDao(database: CrashDatabase): TriageDao = database.triageDao()
    fun getPendingDao(database: CrashDatabase): PendingDao = database.roadsideServiceRequestDao()
}
