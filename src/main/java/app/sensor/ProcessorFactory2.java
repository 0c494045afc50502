/*
 * Builds a new DelegatingFlowSource around the supplied WindowedFlowProvider on each
 * createProvider call, keeping the ProcessorModule given at construction.
 */
package app.sensor;

public final class ProcessorFactory2 implements SensorProviderFactory {
    public final modules.ProcessorModule componentFactory;

    public ProcessorFactory2(modules.ProcessorModule componentFactory) {
        this.componentFactory = componentFactory;
    }

    @Override // app.sensor.SensorProviderFactory
    public final DelegatingFlowSource createProvider(WindowedFlowProvider windowedFlowProvider) {
        this.componentFactory.getClass();
        return new DelegatingFlowSource(windowedFlowProvider);
    }
}
