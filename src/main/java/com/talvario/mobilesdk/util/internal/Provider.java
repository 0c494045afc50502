/*
 * Dagger-style factory whose create, provide and get each build a new ScopeFactoryImpl; the
 * factory itself is one instance held in Holder.
 */
package com.talvario.mobilesdk.util.internal;

/**
 * Provides ScopeFactory instance to the DI framework.
 */
public final class Provider implements dagger.internal.Factory {
    public static Provider getInstance() {
        return Holder.getInstance();
    }

    public static ScopeFactory create() {
        // Dereferences StandardScopes.instance first and throws NullPointerException if it is
        // null.
        StandardScopes.instance.getClass();
        return new ScopeFactoryImpl();
    }

    public final ScopeFactory provide() {
        return create();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return create();
    }

    public static final class Holder {
        private static final Provider instance = new Provider();

        private Holder() {
        }

        public static Provider getInstance() {
            return instance;
        }
    }
}
