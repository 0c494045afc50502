/*
 * Clears stored roadside requests by calling PolicyEngine.clearRequests inside withRetry, with the
 * policy fetched from RetryConfiguration on each clear.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.withRetry

class RoadsideRequestCleanerImpl(
    private val policyEngine: PolicyEngine,
    private val idProvider: IdProvider,
    private val retryConfiguration: RetryConfiguration,
) : RoadsideRequestCleaner {
    override suspend fun clear() {
        withRetry(retryConfiguration.policy()) { policyEngine.clearRequests() }
    }
}
