/*
 * Declares looking up a flow by a long range identifier.
 */
package app.sensor;

public interface WindowedFlowProvider {

    kotlinx.coroutines.flow.Flow flowFor(long rangeIdentifier);
}
