/*
 * Each get builds a new AuthenticationManagerImpl from five providers: coroutine dispatchers, the
 * user agent string, the auth service, session state and the profile store. Each raw provider is
 * cast to the type its constructor position needs.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.auth.AuthenticationManagerImpl;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;
import provider.LazyProvider;

/**
 * The authentication manager.
 */
public final class AuthManagerFactory implements LazyProvider<AuthenticationManager> {
    private final com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider;
    private final LazyProvider userAgentProvider;
    private final LazyProvider authServiceProvider;
    private final LazyProvider sessionStateProvider;
    private final LazyProvider profileStoreProvider;

    public AuthManagerFactory(com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider, LazyProvider userAgentProvider, LazyProvider authServiceProvider, LazyProvider sessionStateProvider, LazyProvider profileStoreProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.userAgentProvider = userAgentProvider;
        this.authServiceProvider = authServiceProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    @Override
    public AuthenticationManager get() {
        // The casts happen here and not in the constructor, so a provider holding the wrong type
        // fails with ClassCastException only when get is called. The argument order must match the
        // AuthenticationManagerImpl constructor.
        return new AuthenticationManagerImpl((CoroutineDispatchers) dispatchersProvider.get(), (String) userAgentProvider.get(), (AuthService) authServiceProvider.get(), (SessionState) sessionStateProvider.get(), (ProfileStore) profileStoreProvider.get());
    }
}
