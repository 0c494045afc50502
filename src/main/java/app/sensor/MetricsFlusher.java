/*
 * Logs a metrics map at debug level after adding the flush time under "flush_timestamp" and
 * turning every value into its toString text. Nothing is returned or kept.
 */
package app.sensor;

import checks.Checks;
import hashing.HashUtil;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import logging.EventLog;

public final class MetricsFlusher implements EventTracker {
    @Override
    public final void trackEvent(long timestamp, Map metrics) {
        Checks.requireParameter(metrics, "metrics");
        Long boxedTimestamp = timestamp;
        // Kotlin's map plus keeps the input order and lets the added pair win. An incoming
        // "flush_timestamp" entry is therefore replaced by the timestamp argument, and the
        // caller's map is left unchanged.
        LinkedHashMap combined = (LinkedHashMap) kotlin.collections.MapsKt.plus(
                metrics,
                HashUtil.mapOfPair(new Pair<>("flush_timestamp", boxedTimestamp))
        );

        int initialCapacity = HashUtil.mapCapacity(combined.size());

        Map result = new LinkedHashMap(initialCapacity);
        Iterator entryIterator = combined.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            // A null value in metrics throws NullPointerException at this toString call.
            result.put(entry.getKey(), entry.getValue().toString());
        }

        EventLog.debug(MetricsFlusher.class.getSimpleName(), "Flushing Metrics", result, null);
    }
}
