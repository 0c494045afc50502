/*
 * Serves the policy flow of SessionManagerImpl and refreshes it through that manager.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.session.SessionManagerImpl
import kotlinx.coroutines.flow.Flow

class PolicyProviderImpl(
    private val sessionManager: SessionManagerImpl,
    private val clock: Clock,
    private val apiLogSettings: ApiLogSettings,
) : PolicyProvider {
    override val policy: Flow<Map<String, String>?> get() = sessionManager.policy

    override suspend fun refresh() {
        sessionManager.refreshPolicy()
        // Reached only when refreshPolicy returns normally, so a refresh that throws skips the
        // log. The time shown is device time in milliseconds.
        if (apiLogSettings.enabled) Logger.i("PolicyProvider", "Configuration refreshed at ${clock.currentTimeMillis()}")
    }

    companion object {
        @JvmStatic
        fun create(sessionManager: SessionManagerImpl, clock: Clock, apiLogSettings: ApiLogSettings): PolicyProvider =
            PolicyProviderImpl(sessionManager, clock, apiLogSettings)
    }
}
