/*
 * Wraps a CrashManager so that reading its crashes flow and calling refresh go through ApiLogger:
 * the flow passes through logFlowCall and then stateIn in the supplied scope, and refresh runs the
 * delegate inside logCall.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logCall
import com.talvario.mobilesdk.internalcoreapi.internal.logFlowCall
import com.talvario.mobilesdk.util.internal.stateIn
import kotlinx.coroutines.CoroutineScope

/**
 * Decorator for [CrashManager] that wraps its public methods with
 * [logCall] and [logFlowCall] calls
 * to provide logging.
 */
class CrashManagerLogger(
    private val delegate: CrashManager,
    private val apiLogger: ApiLogger,
    scope: CoroutineScope,
) : CrashManager {

    /**
     * Lazy, so the logged flow is built and passed to stateIn only once, on first read, not at
     * construction.
     */
    override val crashes by lazy {
        delegate.crashes
            .logFlowCall(apiLogger, "crashes")
            .stateIn(scope)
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
