/*
 * Dagger-style factory that builds a new CoroutineDispatchersImpl on every create, provide or get
 * call; the factory itself is a single instance kept in Holder.
 */
package com.talvario.mobilesdk.util.internal;

/**
 * Provides CoroutineDispatchers instance to the DI framework.
 */
public final class CoroutineDispatchersProvider implements dagger.internal.Factory {
    public static CoroutineDispatchersProvider getInstance() {
        return Holder.getInstance();
    }

    public static CoroutineDispatchers create() {
        // Dereferencing StandardScopes.instance throws NullPointerException if that field is null,
        // before anything is built.
        StandardScopes.instance.getClass();
        return new CoroutineDispatchersImpl();
    }

    public static CoroutineDispatchers provide() {
        return create();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return create();
    }

    public static final class Holder {
        private static final CoroutineDispatchersProvider instance = new CoroutineDispatchersProvider();

        private Holder() {
        }

        public static CoroutineDispatchersProvider getInstance() {
            return instance;
        }
    }
}
