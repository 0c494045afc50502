/*
 * Builds a TriggeredSensorFlow from a FlowSource4 collector and a PayloadSink processor.
 */
package app.sensor;

public interface ComponentFactory6 {
    TriggeredSensorFlow create(FlowSource4 collector1, PayloadSink processor1);
}
