/*
 * Kotlin suspend function seen from Java: the token String arrives through the continuation.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface TokenFetcher {
    Object fetchToken(boolean forceRefresh, int retryCount, Continuation<? super String> continuation);
}
