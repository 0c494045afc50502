/*
 * Builds a RecordingFlowWrapper from a FlowSource5 and a PayloadSink.
 */
package app.sensor;

public interface SessionFactory4 {
   RecordingFlowWrapper createSession(FlowSource5 flowSource, PayloadSink payloadSink);
}
