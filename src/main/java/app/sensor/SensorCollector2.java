/*
 * Base for collectors that hold a coroutine scope and a state flow of the current source, which
 * starts as null. Subclasses implement collect to turn a source and incoming base data into new
 * base data. createHandler wraps the collector in a CollectHandler for the engine to call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectHandler;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import kotlin.coroutines.Continuation;

public abstract class SensorCollector2<C extends SensorSourceBase> {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableStateFlow<C> stateFlow;
    // Exposes the same state flow instance as stateFlow.
    public final kotlinx.coroutines.flow.StateFlow<C> readOnlyState;

    public SensorCollector2(kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
        // Starts as null, so readers of readOnlyState see null until a subclass sets a source.
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.readOnlyState = this.stateFlow;
    }

    public abstract Object collect(C sensorSource, BaseData baseData, Continuation<? super BaseData> continuation);

    public kotlin.Function<?> createHandler() {
        return new CollectHandler(this);
    }
}
