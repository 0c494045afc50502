/*
 * Refreshes accidents from CrashRepository, on the given dispatcher, only when an identity is
 * present and at least one stored accident is unanswered.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SpeedMonitor(
    private val roadsideDispatcher: RoadsideDispatcher,
    private val crashRepository: CrashRepository,
    private val idProvider: IdProvider,
    private val dispatcher: CoroutineDispatcher,
) : RecordingConfiguration {
    override suspend fun refreshUnanswered() {
        withContext(dispatcher) {
            // The identity check runs first, so with no identity the DAO is never queried.
            if (idProvider.identityFlow.first() != null && roadsideDispatcher.hasUnansweredCrashes()) {
                crashRepository.refresh()
            }
        }
    }
}
