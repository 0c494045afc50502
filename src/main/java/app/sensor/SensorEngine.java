/*
 * Entry point to the sensor engine: accessors for its stores, plus suspend calls to initialize and
 * reset it.
 */
package app.sensor;

public interface SensorEngine {
    engine.SessionStore sessionStore();

    /**
     * Suspend functions in Java form: the Continuation receives the result, and the return is
     * either Unit or the suspension marker.
     */
    Object initialize(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object reset(boolean value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    engine.MetadataStore metadataStore();

    engine.NotificationStore notificationStore();

    engine.EventStore eventStore();

    engine.TripStore tripStore();

    engine.MotionStore motionStore();

    engine.IntervalStore intervalStore();

    engine.FileStore fileStore();

    engine.StatusStore statusStore();

    engine.GpsStore gpsStore();

    engine.BufferEventStore bufferEventStore();
}
