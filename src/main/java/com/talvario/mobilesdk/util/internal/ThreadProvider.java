package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the dispatcher for blocking work (disk and network) to the DI framework.
 */
public final class ThreadProvider implements dagger.internal.Factory<CoroutineDispatcher> {
    private static final ThreadProvider INSTANCE = new ThreadProvider();

    public static ThreadProvider getInstance() {
        return INSTANCE;
    }

    public static CoroutineDispatcher create() {
        StandardScopes.instance.getClass();
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineDispatcher get() {
        return create();
    }
}
