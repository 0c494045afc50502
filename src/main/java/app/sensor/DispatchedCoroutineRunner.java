/*
 * Wraps a BufferEventStore so that saving an event runs through HashUtil.withContext on the
 * dispatcher from dispatcherProvider.getGyroscopeFlow(); the actual save is left to a
 * DispatchedSaveBlock that gets this runner and the event.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DispatchedSaveBlock;

import checks.Checks;
import util.HashUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DispatchedCoroutineRunner implements engine.EngineRetry {
    public final engine.BufferEventStore delegate;
    public final FlowProvider dispatcherProvider;

    public DispatchedCoroutineRunner(engine.BufferEventStore bufferEventStore, FlowProvider dispatcherProvider) {
        Checks.checkParameter(bufferEventStore, "delegate");
        Checks.checkParameter(dispatcherProvider, "dispatcherProvider");
        this.delegate = bufferEventStore;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // engine.BufferEventStore
    public final Object save(sink.BufferEvent bufferEvent, kotlin.coroutines.Continuation continuation) {
        Object object = HashUtil.withContext(
                continuation, this.dispatcherProvider.getGyroscopeFlow(), new DispatchedSaveBlock(this, bufferEvent));
        // Kotlin suspend convention: the suspension marker must go back up unchanged so the caller
        // waits to be resumed, while any finished result is dropped and replaced by Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : kotlin.Unit.INSTANCE;
    }
}
