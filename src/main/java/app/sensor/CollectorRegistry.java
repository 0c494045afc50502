package app.sensor;

import collectors.CollectorOrigin;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;

import util.Checks;

import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds collector states in a MutableStateFlow of maps. Each change installs a new map, and
 * getCollectorsFlow exposes the same state.
 */
public final class CollectorRegistry implements CollectorRegistrar {
    public final kotlinx.coroutines.flow.P_2 collectorsFlow;
    public final MutableStateFlow collectorsState;

    public CollectorRegistry() {
        MutableStateFlow stateFlow = kotlinx.coroutines.flow.k_2.c(kotlin.collections.x_2.d1());
        this.collectorsState = stateFlow;
        this.collectorsFlow = new kotlinx.coroutines.flow.P_2(stateFlow);
    }

    @Override
    public final void addCollector(CollectorOrigin collector, CollectorState collectorState) {
        Object value;
        Checks.checkNotNullParameter(collector, "collector");
        Checks.checkNotNullParameter(collectorState, "collectorState");
        MutableStateFlow stateFlow = this.collectorsState;
        // Retry until the map update wins the compare-and-set.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, kotlin.collections.x_2.i1((Map) value, new Pair<>(collector, collectorState))));
    }

    @Override
    public final void clearCollectors() {
        Object value;
        MutableStateFlow stateFlow = this.collectorsState;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, kotlin.collections.x_2.d1()));
    }

    @Override
    public final Flow getCollectorsFlow() {
        return this.collectorsFlow;
    }
}
