/*
 * Runs the DAO's unanswered-accident count on the given dispatcher and returns true once it
 * exceeds zero.
 */
package com.talvario.mobilesdk.crash.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RoadsideDispatcher(
    private val pendingCrashDao: PendingCrashDao,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun hasUnansweredCrashes(): Boolean = withContext(dispatcher) { pendingCrashDao.countUnconfirmed() > 0 }
}
