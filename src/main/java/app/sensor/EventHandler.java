/*
 * Callback that receives a RecordingConfiguration through handleEvent.
 */
package app.sensor;

public interface EventHandler {
    void handleEvent(RecordingConfiguration recordingConfiguration);
}
