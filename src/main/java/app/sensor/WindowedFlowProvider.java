package app.sensor;

public interface WindowedFlowProvider {

    /**
     * Returns a flow for the given rangeIdentifier.
     */
    kotlinx.coroutines.flow.h_2 flowFor(long rangeIdentifier);
}
