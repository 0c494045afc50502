package app.sensor;

import checks.Checks;
import sink.BufferEvent;
import sink.EventSink;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import kotlin.coroutines.Continuation;

/**
 * Sink for buffered diagnostic events: each becomes an EventData row in the engine's database.
 */
public final class EventDiagnosticsSink implements EventSink {
    public final EventDataBuilder eventDataBuilder;
    public final ValueCurve encoder;
    public final SensorEngineDatabase database;

    public EventDiagnosticsSink(EventDataBuilder eventDataBuilder, ValueCurve encoder, SensorEngineDatabase database) {
        Checks.requireParam(eventDataBuilder, "eventDataBuilder");
        Checks.requireParam(encoder, "encoder");
        Checks.requireParam(database, "database");
        this.eventDataBuilder = eventDataBuilder;
        this.encoder = encoder;
        this.database = database;
    }

    /**
     * A row that can't be built is logged and dropped, and the caller gets Unit back.
     */
    @Override
    public final Object write(BufferEvent bufferEvent, Continuation<? super kotlin.Unit> continuation) {
        // The row is built with the encoded timestamp and inserted; a build failure is swallowed
        try {
            java.util.List rows = java.util.Collections.singletonList(this.eventDataBuilder.build(bufferEvent, this.encoder));
            Object inserted = this.database.eventDao().insertAll(rows, continuation);
            return inserted == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? inserted : kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            LogBroadcaster.INSTANCE.logError("EventDataExternalDiagnosticsSink",
                    "Failed to process external diagnostic event", kotlin.collections.MapsKt.emptyMap(), th);
            return kotlin.Unit.INSTANCE;
        }
    }
}
