/*
 * Dagger-style factory that makes a new ExecutionContextImpl on each create, provide or get call;
 * the factory itself is one instance reached through Holder.
 */
package com.talvario.mobilesdk.util.internal;

/**
 * Provides ExecutionContext instance to the DI framework.
 */
public final class InjectableProvider implements dagger.internal.Factory {
    public static InjectableProvider getInstance() {
        return Holder.getInstance();
    }

    public static ExecutionContext create() {
        // Throws NullPointerException if StandardScopes.instance is null; no state is kept between
        // calls.
        StandardScopes.instance.getClass();
        return new ExecutionContextImpl();
    }

    public final ExecutionContext provide() {
        return create();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return create();
    }

    public static final class Holder {
        private static final InjectableProvider instance = new InjectableProvider();

        private Holder() {
        }

        public static InjectableProvider getInstance() {
            return instance;
        }
    }
}
