/*
 * Wraps another AuthenticationManager. When settings.enabled is false, each call goes straight to
 * the delegate; otherwise the call runs through the logging helpers. The flag is read on every
 * call, so changing it affects the next call.
 */
package com.talvario.mobilesdk.core.internal.auth

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.internal.ApiLogSettings
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logCall
import com.talvario.mobilesdk.internalcoreapi.internal.logFlowCall

/**
 * Decorator for [AuthenticationManager] that logs its public calls while [ApiLogSettings] allow.
 */
class LoggingAuthenticationManager(
    private val delegate: AuthenticationManager,
    private val apiLogger: ApiLogger,
    private val settings: ApiLogSettings,
) : AuthenticationManager {

    /** Not shared: each collection reads the stored session anew. */
    override val authenticatedUserId
        get() = if (!settings.enabled) delegate.authenticatedUserId
        else delegate.authenticatedUserId.logFlowCall(apiLogger, "authenticatedUserId")

    override suspend fun authenticate(userId: String, secret: String) {
        if (!settings.enabled) return delegate.authenticate(userId, secret)
        // Only userId goes into the logged arguments; the secret is passed to the delegate alone.
        logCall(apiLogger, "authenticate", mapOf("userId" to userId)) { delegate.authenticate(userId, secret) }
    }

    override suspend fun logout() {
        // With logging off, the delegate's result is returned directly and logCall is skipped.
        if (!settings.enabled) return delegate.logout()
        logCall(apiLogger, "logout") { delegate.logout() }
    }
}
