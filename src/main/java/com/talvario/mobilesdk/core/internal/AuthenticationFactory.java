/*
 * Builds an authentication manager that wraps another manager so its calls pass through the API
 * logger under the API log settings. Each get() reads the three providers and returns a new
 * LoggingAuthenticationManager around their values.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.auth.LoggingAuthenticationManager;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import com.talvario.mobilesdk.util.internal.ScopeProvider;
import provider.LazyProvider;

/**
 * The authentication manager handed to the SDK's users, with API logging.
 */
public final class AuthenticationFactory implements LazyProvider<AuthenticationManager> {
    private final LazyProvider authenticationManagerProvider;
    private final LazyProvider apiLoggerProvider;
    private final LazyProvider apiLogSettingsProvider;
    private final ScopeProvider scopeProvider;

    public AuthenticationFactory(LazyProvider authenticationManagerProvider, LazyProvider apiLoggerProvider, LazyProvider apiLogSettingsProvider, ScopeProvider scopeProvider) {
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.apiLoggerProvider = apiLoggerProvider;
        this.apiLogSettingsProvider = apiLogSettingsProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public AuthenticationManager get() {
        // The raw providers return Object, so each value is cast. A provider bound to the wrong
        // type fails here with ClassCastException on the first get().
        return new LoggingAuthenticationManager((AuthenticationManager) authenticationManagerProvider.get(), (ApiLogger) apiLoggerProvider.get(), (ApiLogSettings) apiLogSettingsProvider.get());
    }
}
