package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.core.internal.PolicyProvider
import engineapi.SensorDataHub
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * The remote configuration of the signed-in user, as the core SDK stores it; empty while none is
 * stored. Serves both SensorEngineSdkConfiguration and SensorEngineSdkConfigRefresher.
 */
class SensorEngineSdkConfigurationImpl @Inject constructor(
    private val policyProvider: PolicyProvider,
) : SensorDataHub, SensorEngineSdkConfigRefresher {
    override fun configurationFlow(): Flow<Map<String, String>> =
        policyProvider.policy.map { it ?: emptyMap() }

    override suspend fun refresh() = policyProvider.refresh()
}
