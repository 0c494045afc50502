/*
 * Wraps an EnabledStateStore so that observing states passes straight through. Enabling or
 * disabling runs a suspending FlagSuspendLambda under HashUtil.withContext.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.FlagSuspendLambda;

import kotlin.Unit;
import helpers.HashUtil;
import toggles.EnabledStateStore;
import util.Checks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class DispatchingDelegate3 implements engine.EngineSession {
    public final EnabledStateStore delegate;
    public final FlowProvider dispatcherProvider;

    public DispatchingDelegate3(EnabledStateStore delegate, FlowProvider dispatcherProvider) {
        Checks.checkNotNullParameter(delegate, "delegate");
        Checks.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        this.delegate = delegate;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Flow observeStates() {
        return this.delegate.observeStates();
    }

    @Override
    public final Object setEnabled(boolean enabled, Continuation continuation) {
        // The value from getGyroscopeFlow() is the context argument, and the lambda receives this
        // delegate and the requested flag.
        Object withContext = HashUtil.withContext(continuation, this.dispatcherProvider.getGyroscopeFlow(), new FlagSuspendLambda(this, enabled, null));
        // Follows the Kotlin suspend convention: it returns COROUTINE_SUSPENDED so the caller
        // suspends, and otherwise reports completion as Unit.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
