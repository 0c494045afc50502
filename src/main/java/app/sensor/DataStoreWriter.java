/*
 * Persists sensor-engine records to the database. saveChunk groups a batch by record class and
 * writes every group in one transaction. savePersisted queues single records into a bounded
 * channel, and saveEvent hands a trigger to SampleCollector on another coroutine context. The
 * database object is resolved lazily, on first access through the database field.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SampleCollector;
import com.dratetec.mobilesdk.sensorengine.internal.DatabaseProvider;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import callback.DispatchingTask;
import inject.LazyProvider;
import support.Checks;
import util.HashUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DataStoreWriter implements PersistedDataSink {
    /**
     * Resolved at most once; the provider is not called until getValue first runs.
     */
    public final Lazy database;
    public final FlowProvider dispatchers;
    public final kotlinx.coroutines.channels.Channel pendingData;

    public DataStoreWriter(LazyProvider databaseProvider, FlowProvider dispatcherProvider) {
        Checks.checkParameter(databaseProvider, "databaseProvider");
        Checks.checkParameter(dispatcherProvider, "dispatcherProvider");
        this.dispatchers = dispatcherProvider;
        this.database = LazyKt.lazy(new DatabaseProvider(databaseProvider));
        // Holds up to 2048 pending records; with SUSPEND a full channel makes senders wait, and
        // offer refuses the record instead of waiting.
        this.pendingData = kotlinx.coroutines.channels.ChannelKt.Channel(2048, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }

    // Groups the chunk by entity class and writes all groups in one transaction.
    public final void saveChunk(List persistedChunk) {
        MetricsRecorder metricsRecorder = MetricsRecorder.instance;
        long startNanos = System.nanoTime();
        try {
            // The chunk size is passed through recordDuration as a plain count, not a time, and is
            // dropped while metrics are disabled.
            metricsRecorder.recordDuration("DataStore_chunkSize", persistedChunk.size());
            // LinkedHashMap keeps classes in first-seen order, so a chunk [A1, B1, A2] becomes {A:
            // [A1, A2], B: [B1]}.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = persistedChunk.iterator();
            while (true) {
                if (!it.hasNext()) {
                    SensorEngineDatabase database = (SensorEngineDatabase) this.database.getValue();
                    Checks.checkExpressionValue(database, "<get-database>(...)");
                    // Reached only after the whole chunk is grouped; an empty chunk still runs a
                    // transaction with an empty map.
                    database.runInTransaction(new DispatchingTask(26, linkedHashMap, this));
                    return;
                }
                Object persisted = it.next();
                // Groups by exact runtime class, so each subclass gets its own group; a
                // non-Persisted element throws ClassCastException.
                Class<?> cls = ((Persisted) persisted).getClass();
                Object group = linkedHashMap.get(cls);
                if (group == null) {
                    group = new ArrayList();
                    linkedHashMap.put(cls, group);
                }
                ((List) group).add(persisted);
            }
        } finally {
            // Runs on every exit, including a failed transaction, so the elapsed nanoseconds are
            // recorded whenever metrics are enabled.
            metricsRecorder.recordDuration("DataStore_saveChunk", System.nanoTime() - startNanos);
        }
    }

    @Override
    public Object savePersisted(Persisted persisted, Continuation continuation) {
        // Does not suspend: the offer result goes to HashUtil.checkValue, and then Unit is
        // returned.
        Object sendResult = this.pendingData.offer(persisted);
        HashUtil.checkValue(sendResult, "DataStore");
        return Unit.INSTANCE;
    }

    @Override
    public Object saveEvent(DataStoreConfig trigger, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED when the work suspends, so the caller resumes later;
        // otherwise it returns Unit.
        Object objWithContext = HashUtil.withContext(continuation, this.dispatchers.getBatteryFlow(), new SampleCollector(this, trigger));
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }
}
