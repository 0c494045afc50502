/*
 * Holds one insertion-ordered map of state entries that callers merge into, set or remove. The map
 * is republished after every change on a replay-one shared flow. Strings passed to logError go out
 * on a second such flow without touching the map. Both flows are exposed read-only through
 * asSharedFlow.
 */
package app.sensor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Keeps a key-value state map and publishes it, and single events, through shared flows.
 */
public final class ObservableStateStore implements StateFlowProvider, EventSink {

    public final LinkedHashMap state = new LinkedHashMap();

    /**
     * A replay of 1 with DROP_OLDEST means tryEmit never fails for lack of buffer, and a new
     * collector immediately receives the latest emission.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow stateFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    @Override
    public void logEventWithParams(Map map) {
        checks.Checks.checkNotNullParameter(map, "map");

        // Entries are merged one by one, overwriting existing keys and keeping keys that are
        // absent from the argument, and then a single emission follows. For example, state {a=1}
        // merged with {a=2, b=3} gives {a=2, b=3}.
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            this.state.put(entry.getKey(), entry.getValue());
        }

        stateFlow.tryEmit(this.state);
    }

    @Override
    public void logValue(String key, Object value) {
        checks.Checks.checkNotNullParameter(key, "key");
        checks.Checks.checkNotNullParameter(value, "value");

        state.put(key, value);
        stateFlow.tryEmit(state);
    }

    @Override
    public void logEvent(String key) {
        checks.Checks.checkNotNullParameter(key, "key");

        // An emission follows even when the key was not present.
        state.remove(key);
        stateFlow.tryEmit(state);
    }

    @Override
    public void logError(String event) {
        checks.Checks.checkNotNullParameter(event, "event");

        // Events bypass the state map and its flow entirely.
        eventFlow.tryEmit(event);
    }

    @Override
    public kotlinx.coroutines.flow.Flow getState() {
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(stateFlow);
    }

    @Override
    public kotlinx.coroutines.flow.Flow getEvents() {
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(eventFlow);
    }
}
