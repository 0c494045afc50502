package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.Y_2;

/**
 * Provides the coroutine scope instance to the DI framework.
 */
public final class ScopeProvider implements T3.c_2 {
    public static ScopeProvider getInstance() {
        return Holder.getInstance();
    }

    public static A_2 create() {
        // Touching StandardScopes.instance throws NullPointerException if it is null.
        StandardScopes.instance.getClass();
        // Unlike the other providers, this returns the same object on every call.
        return Y_2.a;
    }

    public final A_2 provide() {
        return create();
    }

    @Override // T3.c_2
    public final Object get() {
        return create();
    }

    /**
     * The provider is created once, when getInstance first loads this holder.
     */
    public static final class Holder {
        private static final ScopeProvider instance = new ScopeProvider();

        private Holder() {
        }

        public static ScopeProvider getInstance() {
            return instance;
        }
    }
}
