/*
 * Builds a RecordingSourceWrapper from the given sensor factory and recorder, with a
 * SensorEventConverter fetched from the holder's provider on each call.
 */
package app.sensor;

public final class SensorHandleFactory implements SensorFactory {
    public final DependencyHolder source;

    public SensorHandleFactory(DependencyHolder source) {
        this.source = source;
    }

    @Override
    public final RecordingSourceWrapper create(FlowFactory sensorFactory, PayloadSink recorder) {
        SensorEventConverter converter = (SensorEventConverter) this.source.source.get();
        return new RecordingSourceWrapper(sensorFactory, recorder, converter);
    }
}
