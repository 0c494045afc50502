package app.sensor;

/**
 * Flows filtered by a state flag, a start time or an end time.
 */
public interface FlowQueries {
    kotlinx.coroutines.flow.h_2 getFlowByState(boolean state);

    kotlinx.coroutines.flow.h_2 getFlowSince(long since);

    kotlinx.coroutines.flow.h_2 getFlowUntil(long until);
}
