package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.K_2;
import kotlinx.coroutines.x_2;

/**
 * Implementation of the CoroutineDispatchers interface.
 */
public final class CoroutineDispatchersImpl implements CoroutineDispatchers {
    private final x_2 defaultDispatcher;
    private final x_2 mainDispatcher;
    private final x_2 ioDispatcher;

    /**
     * All three dispatchers are assigned once here and never reassigned. Each getter returns the
     * same object for this instance's whole lifetime.
     */
    public CoroutineDispatchersImpl() {
        this.defaultDispatcher = K_2.a;
        this.mainDispatcher = kotlinx.coroutines.internal.n_2.a;
        this.ioDispatcher = K_2.b;
    }

    @Override // com.talvario.mobilesdk.util.internal.CoroutineDispatchers
    public x_2 getDefaultDispatcher() {
        return this.defaultDispatcher;
    }

    @Override // com.talvario.mobilesdk.util.internal.CoroutineDispatchers
    public x_2 getIoDispatcher() {
        return this.ioDispatcher;
    }

    @Override // com.talvario.mobilesdk.util.internal.CoroutineDispatchers
    public x_2 getMainDispatcher() {
        return this.mainDispatcher;
    }
}
