package app.sensor;

public interface SensorProviderFactory {
    /**
     * Wraps the screen-state source; it takes no payload sink, so nothing it yields is recorded.
     */
    DelegatingFlowSource createProvider(WindowedFlowProvider windowedFlowProvider);
}
