/*
 * Returns a coroutine Flow selected by an integer id.
 */
package app.sensor;

public interface FlowSource4 {
    kotlinx.coroutines.flow.Flow flowFor(int id);
}
