/*
 * Builds a SessionState from the coroutine dispatchers, the session token store and the session
 * registry, creating a new one on each get().
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;
import provider.LazyProvider;

/**
 * The session state shared by the HTTP stack and the authentication manager.
 */
public final class SessionCallbacks implements LazyProvider<SessionState> {
    private final com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider;
    private final LazyProvider sessionTokenStoreProvider;
    private final LazyProvider sessionRegistryProvider;

    public SessionCallbacks(com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider, LazyProvider sessionTokenStoreProvider, LazyProvider sessionRegistryProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.sessionTokenStoreProvider = sessionTokenStoreProvider;
        this.sessionRegistryProvider = sessionRegistryProvider;
    }

    @Override
    public SessionState get() {
        // get() keeps no instance. For one state to be shared, this provider must be called once
        // or wrapped in a scope.
        return new SessionState((CoroutineDispatchers) dispatchersProvider.get(), (SessionTokenStore) sessionTokenStoreProvider.get(), (SessionRegistry) sessionRegistryProvider.get());
    }
}
