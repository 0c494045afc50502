/*
 * Builds a ConvertingFlowSource2 from the given flow source and recorder, with a
 * DisplayStateConverter fetched from the holder's provider on each call.
 */
package app.sensor;

public final class RecorderFactory implements RecorderFactory3 {
    public final DependencyHolder source;

    public RecorderFactory(DependencyHolder source) {
        this.source = source;
    }

    @Override
    public final ConvertingFlowSource2 createRecorder(FlowSource3 flowSource, PayloadSink recorder) {
        DisplayStateConverter converter = (DisplayStateConverter) this.source.source.get();
        return new ConvertingFlowSource2(flowSource, recorder, converter);
    }
}
