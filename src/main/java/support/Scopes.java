package support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Kotlin's coroutineScope { } of a suspend function whose continuation is given last. */
public final class Scopes {
    private Scopes() {
    }

    /** DependencyHolder's kind 2 (the module's static provider). */
    public static final app.sensor.ComponentProviderImpl provider = new app.sensor.ComponentProviderImpl(2);

    public static <R> Object runScoped(Function2<? super CoroutineScope, ? super Continuation<? super R>, ?> block,
            Continuation<? super R> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
