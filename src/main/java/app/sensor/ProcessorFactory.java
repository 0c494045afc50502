/*
 * Creates a recording sensor source from flow queries and a payload sink.
 */
package app.sensor;

public interface ProcessorFactory {
    RecordingSensorSource createProcessor(FlowQueries flowQueries, PayloadSink payloadSink);
}
