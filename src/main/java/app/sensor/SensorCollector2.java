package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.CollectHandler;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import functions.Function1Like;

/**
 * Base for sensor collectors. Subclasses implement collect, and createHandler wraps this collector
 * for use as a callback.
 */
public abstract class SensorCollector2 {
    public final kotlinx.coroutines.A_2 scope;
    public final kotlinx.coroutines.flow.f0_2 stateFlow;
    // Exposes the same state flow instance as stateFlow.
    public final kotlinx.coroutines.flow.f0_2 readOnlyState;

    public SensorCollector2(kotlinx.coroutines.A_2 scope) {
        this.scope = scope;
        this.stateFlow = kotlinx.coroutines.flow.k_2.c(null);
        this.readOnlyState = this.stateFlow;
    }

    public abstract Object collect(SensorSourceBase sensorSource, BaseData baseData, CollectContinuation continuation);

    /**
     * Builds a new CollectHandler on every call, so callers that need a single shared handler must
     * keep it themselves.
     */
    public Function1Like createHandler() {
        return new CollectHandler(this);
    }
}
