/*
 * Callback pair a component implements to be told to start and stop.
 */
package app.sensor;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
