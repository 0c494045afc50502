/*
 * Declares creating a sensor recorder for a given recording controller.
 */
package app.sensor;

public interface StreamFactory {
   engineapi.SensorRecorder create(RecordingController controller);
}
