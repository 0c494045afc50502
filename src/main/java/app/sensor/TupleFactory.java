/*
 * Builds a GeofenceRecorder from a GeofenceSource2 and a PayloadSink.
 */
package app.sensor;

public interface TupleFactory {
    GeofenceRecorder createSink(GeofenceSource2 source, PayloadSink sink);
}
