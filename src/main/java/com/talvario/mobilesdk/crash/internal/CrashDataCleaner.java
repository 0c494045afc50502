/*
 * Declares one suspending clearAll call that completes with Unit; the crash component supplies
 * TriageHandler for it.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CrashDataCleaner {
    Object clearAll(Continuation<? super Unit> continuation);
}
