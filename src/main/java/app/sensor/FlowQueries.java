/*
 * Builds flows selected by a boolean state or by a timestamp bound on either side.
 */
package app.sensor;

public interface FlowQueries {
    kotlinx.coroutines.flow.Flow getFlowByState(boolean state);

    kotlinx.coroutines.flow.Flow getFlowSince(long since);

    kotlinx.coroutines.flow.Flow getFlowUntil(long until);
}
