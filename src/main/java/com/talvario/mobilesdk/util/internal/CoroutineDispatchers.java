package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.x_2;

/**
 * Interface for providing different coroutine dispatchers.
 */
public interface CoroutineDispatchers {
    x_2 getDefaultDispatcher();

    /**
     * Each getter returns whichever dispatcher the implementation fixed for that kind of work.
     */
    x_2 getIoDispatcher();

    x_2 getMainDispatcher();
}
