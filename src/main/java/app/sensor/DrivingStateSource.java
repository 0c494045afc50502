/*
 * Exposes one raw-typed flow of state values for callers to collect.
 */
package app.sensor;

public interface DrivingStateSource {
    kotlinx.coroutines.flow.Flow getStateFlow();
}
