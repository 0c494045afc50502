/*
 * Creates coroutine jobs and scopes through kotlinx.coroutines' Job() and CoroutineScope(context)
 * builders.
 */
package scope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

/** Kotlin's Job() and CoroutineScope(context) builders. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static CompletableJob newJob() {
        // A null parent makes this a root job that is no other job's child.
        return JobKt.Job(null);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        // A Job is added when the context has none, so the whole scope can be cancelled.
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
