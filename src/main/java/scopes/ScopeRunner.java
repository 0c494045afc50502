package scopes;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Kotlin's coroutineScope { } of a suspend function whose continuation is given last. */
public final class ScopeRunner {
    private ScopeRunner() {
    }

    public static <R> Object runScoped(Function2<? super CoroutineScope, ? super Continuation<? super R>, ?> block,
            Continuation<? super R> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
