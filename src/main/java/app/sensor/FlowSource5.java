package app.sensor;

/**
 * Supplies a flow, either whole or from a given timestamp.
 */
public interface FlowSource5 {
   kotlinx.coroutines.flow.h_2 observe();

   kotlinx.coroutines.flow.h_2 observeSince(long timestamp);
}
