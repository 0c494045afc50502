/*
 * Exposes a SensorFlowListener through a single getter.
 */
package app.sensor;

public interface ProviderHolder {
    SensorFlowListener getProvider();
}
