/*
 * Adapts a data flow source to the engine buffer interface. dataFlow passes the delegate's flow
 * through unchanged. execute builds a run block bound to this object and hands it to
 * HashUtil.withContext, along with the value from the provider's getGyroscopeFlow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DelegateRunBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DispatchingDelegate2 implements engine.EngineBuffer {

    public final flows.DataFlowSource delegate;

    public final FlowProvider dispatcherProvider;

    public DispatchingDelegate2(flows.DataFlowSource delegate,
            FlowProvider dispatcherProvider) {
        checks.Checks.checkNotNullParameter(delegate, "delegate");
        checks.Checks.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        this.delegate = delegate;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public kotlinx.coroutines.flow.Flow dataFlow() {
        return this.delegate.dataFlow();
    }

    // Runs the delegate's work on the provided dispatcher.
    @Override
    public Object execute(Continuation continuation) {
        DelegateRunBlock block = new DelegateRunBlock(this, null);
        Object result = helpers.HashUtil.withContext(continuation, dispatcherProvider.getGyroscopeFlow(), block);
        // By the continuation-passing convention, the suspended marker must be returned as is so
        // the caller suspends. Any other result is dropped, and Unit is returned in its place.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
