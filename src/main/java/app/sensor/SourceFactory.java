/*
 * Wraps a flow provider into a delegating flow provider.
 */
package app.sensor;

public interface SourceFactory {
    DelegatingFlowProvider create(FlowProvider3 flowProvider);
}
