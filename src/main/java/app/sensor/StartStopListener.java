/*
 * Declares paired start and stop callbacks taking no arguments and returning nothing.
 */
package app.sensor;

public interface StartStopListener {
    void start();
    void stop();
}
