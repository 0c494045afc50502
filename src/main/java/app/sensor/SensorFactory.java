/*
 * Declares creating a recording source wrapper from a flow factory and payload sink.
 */
package app.sensor;

public interface SensorFactory {
    RecordingSourceWrapper create(FlowFactory schedulerFactory, PayloadSink payloadSink);
}
