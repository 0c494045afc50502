package app.sensor;

/**
 * Start and stop hooks for a component that has a running phase.
 */
public interface SensorLifecycle {
    void start();
    void stop();
}
