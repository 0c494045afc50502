/*
 * Declares one method building a ConvertingRecorderDecorator from a LocationManagerWrapper and
 * PayloadSink.
 */
package app.sensor;

public interface ResultFactory {

    ConvertingRecorderDecorator create(LocationManagerWrapper baseRecorder, PayloadSink payloadSink);
}
