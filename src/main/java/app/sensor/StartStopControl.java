/*
 * Starts and stops something through two plain, non-suspending calls.
 */
package app.sensor;

public interface StartStopControl {
    void start();

    void stop();
}
