/*
 * Supplies the current recording configuration through a plain getter.
 */
package app.sensor;

public interface StateProvider {
    RecordingConfiguration getState();
}
