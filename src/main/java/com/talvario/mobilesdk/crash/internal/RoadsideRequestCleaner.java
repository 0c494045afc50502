/*
 * Single suspend operation, clear, that completes with Unit; what it removes is up to the
 * implementation.
 */
package com.talvario.mobilesdk.crash.internal;

public interface RoadsideRequestCleaner {
    Object clear(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
