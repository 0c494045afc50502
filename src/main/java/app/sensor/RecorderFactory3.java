package app.sensor;

public interface RecorderFactory3 {
    /**
     * Builds the recording spy of the display-state source, bound to the given payload sink.
     */
    ConvertingFlowSource2 createRecorder(FlowSource3 flowSource, PayloadSink recorder);
}
