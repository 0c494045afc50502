/*
 * Dagger-style factory that always supplies GlobalScope, so work launched from the provided scope
 * lives as long as the process and has no parent job to cancel it.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * Provides the coroutine scope instance to the DI framework.
 */
public final class ScopeProvider implements dagger.internal.Factory {
    public static ScopeProvider getInstance() {
        return Holder.getInstance();
    }

    public static CoroutineScope create() {
        StandardScopes.instance.getClass();
        // No object is created here: every call returns the same GlobalScope singleton.
        return GlobalScope.INSTANCE;
    }

    public final CoroutineScope provide() {
        return create();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return create();
    }

    public static final class Holder {
        private static final ScopeProvider instance = new ScopeProvider();

        private Holder() {
        }

        public static ScopeProvider getInstance() {
            return instance;
        }
    }
}
