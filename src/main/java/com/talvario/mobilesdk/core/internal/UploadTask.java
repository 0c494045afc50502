/*
 * Each get builds a SessionTokenRepository from the CoroutineDispatchers and the SessionDao that
 * its two providers return, casting each raw result.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;
import provider.LazyProvider;

/**
 * The session token repository.
 */
public final class UploadTask implements LazyProvider<SessionTokenRepository> {
    private final com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider;
    private final LazyProvider sessionDaoProvider;

    public UploadTask(com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider, LazyProvider sessionDaoProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.sessionDaoProvider = sessionDaoProvider;
    }

    @Override
    public SessionTokenRepository get() {
        // Because a new repository is created on every get, two callers receive separate instances
        // unless the caller caches this provider's result.
        return new SessionTokenRepository((CoroutineDispatchers) dispatchersProvider.get(), (SessionDao) sessionDaoProvider.get());
    }
}
