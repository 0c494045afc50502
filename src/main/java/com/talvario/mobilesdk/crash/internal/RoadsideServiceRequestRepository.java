/*
 * Exposes requests for one string key as a Flow, plus a suspending refresh.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlinx.coroutines.flow.Flow;

public interface RoadsideServiceRequestRepository {
    Flow observeRequests(String str);

    Object refresh(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
