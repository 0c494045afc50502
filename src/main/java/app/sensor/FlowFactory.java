/*
 * Creates a flow from a setup value, a scalar tuple configuration and a mapping function.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowFactory {
    <T> Flow createFlow(int setup, ScalarTupleConfiguration configuration, functions.Function1Like mapper);
}
