package app.sensor;

public interface StreamFactory {
   /**
    * Creates a SensorRecorder for the given controller.
    */
   flows.SensorRecorder create(RecordingController controller);
}
