/*
 * Builds a GeofenceRecorder from the given source and sink. On every createSink call it fetches an
 * object from the holder's source provider and casts it to GeofencingEventMapper.
 */
package app.sensor;

public final class TransformerFactory implements TupleFactory {
    public final DependencyHolder converterHolder;

    public TransformerFactory(DependencyHolder dependencyHolder) {
        this.converterHolder = dependencyHolder;
    }

    @Override // app.sensor.TupleFactory
    public final GeofenceRecorder createSink(GeofenceSource2 geofenceSource, PayloadSink payloadSink) {
        GeofencingEventMapper geofencingEventMapper = (GeofencingEventMapper) this.converterHolder.source.get();
        return new GeofenceRecorder(geofenceSource, payloadSink, geofencingEventMapper);
    }
}
