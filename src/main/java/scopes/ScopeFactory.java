/*
 * Builds a CoroutineScope from a context through kotlinx.coroutines' CoroutineScope(context).
 */
package scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Kotlin's CoroutineScope(context) builder. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static CoroutineScope create(CoroutineContext context) {
        // A Job is added when the context lacks one, so cancelling the scope cancels its children.
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
