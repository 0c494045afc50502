/*
 * Builds a new RecordingSensorSource on each call from the given queries and sink. It adds the
 * value fetched from provider.source at that moment, cast to ActivityResultMapper2.
 */
package app.sensor;

public final class SessionFactory3 implements ProcessorFactory {
    public final DependencyHolder provider;

    public SessionFactory3(DependencyHolder provider) {
        this.provider = provider;
    }

    @Override
    public RecordingSensorSource createProcessor(FlowQueries queries, PayloadSink sink) {
        return new RecordingSensorSource(queries, sink, (ActivityResultMapper2) this.provider.source.get());
    }
}
