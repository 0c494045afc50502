/*
 * Suspend contract to send a RoadsideRequest or to retry one, each call taking a boolean flag and
 * completing with Unit.
 */
package com.talvario.mobilesdk.crash.internal;

public interface RoadsideRequestSender {
    Object retryRequest(RoadsideRequest roadsideRequest, boolean z, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object sendRequest(RoadsideRequest roadsideRequest, boolean z, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
