/*
 * Lets callers get the default, IO and main coroutine dispatchers through one injectable object.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Interface for providing different coroutine dispatchers.
 */
public interface CoroutineDispatchers {
    CoroutineDispatcher getDefaultDispatcher();

    CoroutineDispatcher getIoDispatcher();

    CoroutineDispatcher getMainDispatcher();
}
