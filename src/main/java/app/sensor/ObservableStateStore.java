package app.sensor;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Keeps a key-value state map and publishes it, and single events, through shared flows.
 */
public final class ObservableStateStore implements StateFlowProvider, EventSink {

    /**
     * Insertion-ordered. Putting an existing key again keeps its original position.
     */
    public final LinkedHashMap state = new LinkedHashMap();

    /**
     * stateFlow and eventFlow are both created with BufferOverflow.DROP_OLDEST.
     */
    public final kotlinx.coroutines.flow.W_2 stateFlow = kotlinx.coroutines.flow.k_2.b(1, 0, BufferOverflow.DROP_OLDEST, 2);

    public final kotlinx.coroutines.flow.W_2 eventFlow = kotlinx.coroutines.flow.k_2.b(1, 0, BufferOverflow.DROP_OLDEST, 2);

    @Override
    public void logEventWithParams(Map map) {
        checks.Checks.checkNotNullParameter(map, "map");

        // Every entry is merged before a single publish. Later keys overwrite earlier ones, and
        // null values from the map are accepted.
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            this.state.put(entry.getKey(), entry.getValue());
        }

        // The same map instance is published each time, not a copy.
        stateFlow.c(this.state);
    }

    @Override
    public void logValue(String key, Object value) {
        checks.Checks.checkNotNullParameter(key, "key");
        checks.Checks.checkNotNullParameter(value, "value");

        state.put(key, value);
        stateFlow.c(state);
    }

    @Override
    public void logEvent(String key) {
        checks.Checks.checkNotNullParameter(key, "key");

        // Removes the key from state and publishes the result. If the key is absent, the map is
        // published unchanged.
        state.remove(key);
        stateFlow.c(state);
    }

    @Override
    public void logError(String event) {
        checks.Checks.checkNotNullParameter(event, "event");

        // Goes only to eventFlow. The state map is not touched.
        eventFlow.c(event);
    }

    @Override
    public kotlinx.coroutines.flow.h_2 getState() {
        return new kotlinx.coroutines.flow.P_2(stateFlow);
    }

    @Override
    public kotlinx.coroutines.flow.h_2 getEvents() {
        return new kotlinx.coroutines.flow.P_2(eventFlow);
    }
}
