/*
 * Lifecycle contract with start, stop, pause, resume and reset operations.
 */
package app.sensor;

public interface SensorController {
    void start();
    void stop();
    void pause();
    void resume();
    void reset();
}
