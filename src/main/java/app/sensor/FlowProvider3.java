/*
 * Returns a Flow for the given timestamp value passed in.
 */
package app.sensor;

public interface FlowProvider3 {
    kotlinx.coroutines.flow.Flow flowAt(long timestamp);
}
