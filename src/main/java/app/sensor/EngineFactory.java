package app.sensor;

/**
 * Builds a ConvertingRecorderDecorator, fetching the converter from holder.source anew on each
 * call.
 */
public final class EngineFactory implements ResultFactory {
    public final DependencyHolder holder;

    public EngineFactory(DependencyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final ConvertingRecorderDecorator create(LocationManagerWrapper locationManager, PayloadSink recorder) {
        // The cast fails if source supplies anything other than a LocationRecordMapper.
        return new ConvertingRecorderDecorator(locationManager, recorder, (LocationRecordMapper) this.holder.source.get());
    }
}
