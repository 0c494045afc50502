/*
 * Exposes the standard kotlinx.coroutines dispatchers through CoroutineDispatchers, reading each
 * one once at construction so every getter returns the same instance for the life of the object.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementation of the CoroutineDispatchers interface.
 */
public final class CoroutineDispatchersImpl implements CoroutineDispatchers {
    private final CoroutineDispatcher defaultDispatcher;
    private final CoroutineDispatcher mainDispatcher;
    private final CoroutineDispatcher ioDispatcher;

    /**
     * The three values are looked up here and kept in final fields, so the getters do no further
     * lookup.
     */
    public CoroutineDispatchersImpl() {
        this.defaultDispatcher = Dispatchers.getDefault();
        this.mainDispatcher = Dispatchers.getMain();
        this.ioDispatcher = Dispatchers.getIO();
    }

    @Override // com.talvario.mobilesdk.util.internal.CoroutineDispatchers
    public CoroutineDispatcher getDefaultDispatcher() {
        return this.defaultDispatcher;
    }

    @Override // com.talvario.mobilesdk.util.internal.CoroutineDispatchers
    public CoroutineDispatcher getIoDispatcher() {
        return this.ioDispatcher;
    }

    @Override // com.talvario.mobilesdk.util.internal.CoroutineDispatchers
    public CoroutineDispatcher getMainDispatcher() {
        return this.mainDispatcher;
    }
}
