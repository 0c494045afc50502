/*
 * Keeps a map from collector class to CollectorState in a MutableStateFlow and exposes it as a
 * read-only StateFlow, starting empty. Every write swaps in a new immutable map through a
 * compare-and-set loop, so concurrent add and clear calls don't overwrite each other's updates.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;

import util.Checks;

import java.util.Map;

import kotlin.Pair;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CollectorRegistry implements CollectorStateTracker {
    /**
     * Read-only view of collectorsState, returned by getCollectorsFlow so callers can observe the
     * map but not write to it.
     */
    public final kotlinx.coroutines.flow.StateFlow collectorsFlow;
    public final MutableStateFlow collectorsState;

    public CollectorRegistry() {
        MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());
        this.collectorsState = stateFlow;
        this.collectorsFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
    }

    @Override
    public final void addCollector(KClass collector, CollectorState collectorState) {
        Object value;
        Checks.checkNotNullParameter(collector, "collector");
        Checks.checkNotNullParameter(collectorState, "collectorState");
        MutableStateFlow stateFlow = this.collectorsState;
        // Retry until the map update wins the compare-and-set.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, kotlin.collections.MapsKt.plus((Map) value, new Pair<>(collector, collectorState))));
    }

    @Override
    public final void clearCollectors() {
        Object value;
        MutableStateFlow stateFlow = this.collectorsState;
        // Each pass rereads the current map so that the compare-and-set compares against the
        // latest value.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, kotlin.collections.MapsKt.emptyMap()));
    }

    @Override
    public final Flow getCollectorsFlow() {
        return this.collectorsFlow;
    }
}
