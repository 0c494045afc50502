/*
 * Collects recorder objects and hands metric events off to coroutines on the default dispatcher.
 * recordStats only appends to the recorder list. recordName and recordDuration each launch a
 * MetricNameTask or MetricDurationTask in the instance's own scope and return without waiting.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.MetricDurationTask;
import com.dratetec.mobilesdk.sensorengine.internal.MetricNameTask;

import checks.Checks;
import helpers.HashUtil;
import scopes.ScopeFactory;

import java.util.ArrayList;

public final class MetricsReporter implements StatsSink {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final ArrayList recorders;

    public MetricsReporter() {
        kotlinx.coroutines.CoroutineScope contextScope = ScopeFactory.create(kotlinx.coroutines.Dispatchers.getDefault());
        this.scope = contextScope;
        this.recorders = new ArrayList();
    }

    @Override
    public void recordStats(EventSink2 recorder) {
        Checks.checkNotNullParameter(recorder, "recorder");
        // Recorders are never removed, and adding the same one twice keeps both entries.
        this.recorders.add(recorder);
    }

    @Override
    public void recordName(String metricName) {
        Checks.checkNotNullParameter(metricName, "metricName");
        MetricNameTask task = new MetricNameTask(this, metricName, null);
        HashUtil.launch(this.scope, null, null, task, 3);
    }

    @Override
    public void recordDuration(String metricName, long durationMs) {
        Checks.checkNotNullParameter(metricName, "metricName");
        MetricDurationTask task = new MetricDurationTask(this, metricName, durationMs, null);
        // Separate launches on the default dispatcher may run in any order, so back-to-back calls
        // are not guaranteed to be processed in the order they were made.
        HashUtil.launch(this.scope, null, null, task, 3);
    }
}
