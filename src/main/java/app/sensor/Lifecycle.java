package app.sensor;

/**
 * A part of the engine that is started and stopped with it (AppComponents.getSensorRegistry).
 */
public interface Lifecycle {
    void start();

    void stop();
}
