/*
 * Rebases each collector's timestamps onto its recorded start time and converts them from
 * nanoseconds to milliseconds. A start marker stores the collector's start and clears its offset.
 * The first timestamped item after that fixes the offset as its timestamp minus the stored start,
 * so that item lands exactly on the start time. Later items subtract the same offset and keep
 * their spacing. Both maps are keyed by collector class and shared across calls, so a new start
 * marker resets the baseline for that collector only.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStartData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UnprocessedTimestampData;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

import runtime.Checks;

public final class CollectorTimestampAdjuster extends SensorCollector2 {
    /**
     * Start time per collector class, rewritten by each start marker for that class.
     */
    public final ConcurrentHashMap collectorStartTimes;
    /**
     * Offset per collector class. It is set by the first timestamped item after a start and
     * cleared by the next start marker.
     */
    public final ConcurrentHashMap collectorOffsets;

    public CollectorTimestampAdjuster(kotlinx.coroutines.CoroutineScope coroutineScope) {
        super(coroutineScope);
        Checks.checkParameterNotNull(coroutineScope, "coroutineScope");
        this.collectorOffsets = new ConcurrentHashMap();
        this.collectorStartTimes = new ConcurrentHashMap();
    }

    @Override
    public Object collect(SensorSourceBase collector, BaseData item, Continuation continuation) {
        DefaultSettings flow = (DefaultSettings) collector;
        long startTime;
        // Start markers only update the maps; the item itself is returned unchanged.
        if (item instanceof CollectorStartData) {
            CollectorStartData collectorStartData = (CollectorStartData) item;
            Checks.checkParameterNotNull(collectorStartData, "data");
            this.collectorStartTimes.put(collectorStartData.getCollector(), collectorStartData.getStartTime());
            // Clearing the offset forces the next timestamped item to recompute it against the new
            // start.
            this.collectorOffsets.remove(collectorStartData.getCollector());
            if (item instanceof LocationCollectorStartData) {
                long elapsedRealtimeNanos = ((LocationCollectorStartData) item).getElapsedRealtimeNanos();
                KClass collectorId = collectorStartData.getCollector();
                Checks.checkParameterNotNull(collectorId, "collector");
                // The offset was removed just above, so this branch runs for every location start
                // marker. The offset becomes elapsed realtime minus the stored start.
                if (!this.collectorOffsets.containsKey(collectorId)) {
                    ConcurrentHashMap startTimes = this.collectorStartTimes;
                    Long storedStart = (Long) startTimes.get(collectorId);
                    // With no stored start, the elapsed value stands in for the start, which gives
                    // an offset of 0.
                    long locationStartTime = storedStart == null ? elapsedRealtimeNanos : storedStart.longValue();
                    ConcurrentHashMap offsets = this.collectorOffsets;
                    offsets.put(collectorId, Long.valueOf(elapsedRealtimeNanos - locationStartTime));
                }
                TimeUnit timeUnit = TimeUnit.NANOSECONDS;
                ConcurrentHashMap offsets = this.collectorOffsets;
                Long offset = (Long) offsets.get(collectorId);
                timeUnit.toMillis(elapsedRealtimeNanos - (offset == null ? 0L : offset.longValue()));
            }
        } else if (item instanceof UnprocessedTimestampData) {
            UnprocessedTimestampData unprocessedTimestampData = (UnprocessedTimestampData) item;
            long timestamp = unprocessedTimestampData.getTimestamp();
            KClass collectorId = unprocessedTimestampData.getCollector();
            Checks.checkParameterNotNull(collectorId, "collector");
            // Only the first item after a start computes the offset; later items reuse it until
            // the next start marker arrives.
            if (!this.collectorOffsets.containsKey(collectorId)) {
                ConcurrentHashMap startTimes = this.collectorStartTimes;
                Long storedStart = (Long) startTimes.get(collectorId);
                if (storedStart != null) {
                    startTime = storedStart.longValue();
                } else {
                    // With no stored start, the first timestamp becomes the start, so the offset
                    // is 0 and timestamps are only converted to milliseconds.
                    startTime = timestamp;
                }
                ConcurrentHashMap offsets = this.collectorOffsets;
                offsets.put(collectorId, Long.valueOf(timestamp - startTime));
            }
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
            ConcurrentHashMap offsets = this.collectorOffsets;
            Long offset = (Long) offsets.get(collectorId);
            // The item is updated in place. Example: start 5,000,000,000 and first timestamp
            // 9,000,000,000 give an offset of 4,000,000,000, so that item becomes 5,000 ms. A
            // later timestamp of 9,500,000,000 then becomes 5,500 ms, and toMillis truncates any
            // sub-millisecond remainder.
            unprocessedTimestampData.setTimestamp(timeUnit.toMillis(timestamp - (offset == null ? 0L : offset.longValue())));
        }
        return item;
    }
}
