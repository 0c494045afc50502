/*
 * Wraps a CrashSettingsManager so that its crashDetectionStatus flow and its enableDevice and
 * refresh calls are logged through ApiLogger, each forwarding to the delegate unchanged.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logCall
import com.talvario.mobilesdk.internalcoreapi.internal.logFlowCall
import com.talvario.mobilesdk.util.internal.stateIn
import kotlinx.coroutines.CoroutineScope

/**
 * Decorator for [CrashSettingsManager] that wraps its public methods with
 * [logCall] and [logFlowCall] calls
 * to provide logging.
 */
class CrashSettingsManagerLogger(
    private val delegate: CrashSettingsManager,
    private val apiLogger: ApiLogger,
    scope: CoroutineScope,
) : CrashSettingsManager {

    /**
     * Built once, on first read; every later read returns that same stateIn result tied to the
     * given scope.
     */
    override val crashDetectionStatus by lazy {
        delegate.crashDetectionStatus
            .logFlowCall(apiLogger, "crashDetectionStatus")
            .stateIn(scope)
    }

    override suspend fun enableDevice(isEnabled: Boolean) {
        // Logs the call with the flag as a string parameter, so isEnabled = true is recorded as
        // "true", then forwards the flag to the delegate unchanged.
        logCall(
            apiLogger,
            "enableDevice",
            mapOf("isEnabled" to isEnabled.toString())
        ) {
            delegate.enableDevice(isEnabled)
        }
    }

    override suspend fun refresh() {
        logCall(
            apiLogger,
            "refresh",
        ) {
            delegate.refresh()
        }
    }
}
