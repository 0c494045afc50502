/*
 * Dagger factory that binds CrashManager to whatever object the crash repository provider yields,
 * without wrapping it.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.util.internal.ScopeProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the CrashManager binding: the crash repository.
 */
public final class CrashManagerImpl implements Factory<CrashManager> {
    private final Provider crashRepositoryProvider;
    private final Provider installIdRepositoryProvider;
    private final ScopeProvider scopeProvider;

    public CrashManagerImpl(Provider crashRepositoryProvider, Provider installIdRepositoryProvider, ScopeProvider scopeProvider) {
        this.crashRepositoryProvider = crashRepositoryProvider;
        this.installIdRepositoryProvider = installIdRepositoryProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Returns the provider's object itself, cast to CrashManager, and builds nothing new; a value
     * of another type throws ClassCastException.
     */
    @Override
    public CrashManager get() {
        return (CrashManager) crashRepositoryProvider.get();
    }
}
