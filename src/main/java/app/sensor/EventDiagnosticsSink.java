package app.sensor;

import checks.Checks;
import sink.BufferEvent;
import sink.EventSink;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import kotlin.coroutines.Continuation;

/**
 * Sink for buffered diagnostic events. The database argument is checked but not stored.
 */
public final class EventDiagnosticsSink implements EventSink {
    public final EventDataBuilder eventDataBuilder;
    public final ValueCurve encoder;

    public EventDiagnosticsSink(EventDataBuilder eventDataBuilder, ValueCurve encoder, SensorEngineDatabase database) {
        Checks.requireParam(eventDataBuilder, "eventDataBuilder");
        Checks.requireParam(encoder, "encoder");
        Checks.requireParam(database, "database");
        this.eventDataBuilder = eventDataBuilder;
        this.encoder = encoder;
    }

    /**
     * Callers always get Unit back and never an exception. bufferEvent itself is never read.
     */
    @Override
    public final Object write(BufferEvent bufferEvent, Continuation<? super kotlin.Unit> continuation) {
        // Building the event always fails here; the failure is logged and swallowed
        try {
            this.eventDataBuilder.getClass();
            Checks.requireParam(null, "event");
            throw null;
        } catch (Throwable th) {
            LogBroadcaster.INSTANCE.logError("EventDataExternalDiagnosticsSink",
                    "Failed to process external diagnostic event", kotlin.collections.MapsKt.emptyMap(), th);
            return kotlin.Unit.INSTANCE;
        }
    }
}
