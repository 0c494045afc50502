/*
 * Clears all crash data by delegating to Uploader.clearCrashData.
 */
package com.talvario.mobilesdk.crash.internal

class TriageHandler(private val uploader: Uploader) : CrashDataCleaner {
    override suspend fun clearAll() = uploader.clearCrashData()
}
