package com.talvario.mobilesdk.crash.internal

interface TriageDao {
    suspend fun getAllIds(): List<String>

    /** Deletes these accidents with their per-crash services, in one transaction. */
    suspend fun deleteCrashes(ids: List<String>)
}
