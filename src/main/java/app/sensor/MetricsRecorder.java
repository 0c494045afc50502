/*
 * Single shared entry point for metrics that forwards calls to a ToggleableMetrics delegate;
 * recordDuration and recordName are dropped while the enabled flag is off, but recordStats always
 * forwards.
 */
package app.sensor;

import support.Checks;

public final class MetricsRecorder implements CollectionToggle {
    /**
     * Created eagerly; every user of instance shares one enabled flag.
     */
    public static final MetricsRecorder instance = new MetricsRecorder();
    public final ToggleableMetrics metrics = new ToggleableMetrics();

    @Override
    public void recordStats(EventSink2 eventRecorder) {
        Checks.checkParameter(eventRecorder, "recorder");
        ToggleableMetrics toggleableMetrics = this.metrics;
        toggleableMetrics.getClass();
        // Not gated by the enabled flag, unlike the two record methods.
        toggleableMetrics.delegate.recordStats(eventRecorder);
    }

    @Override
    public void recordDuration(String metricName, long value) {
        Checks.checkParameter(metricName, "metricName");
        ToggleableMetrics toggleableMetrics = this.metrics;
        toggleableMetrics.getClass();
        if (toggleableMetrics.enabled) {
            toggleableMetrics.delegate.recordDuration(metricName, value);
        }
    }

    @Override
    public void recordName(String metricName) {
        Checks.checkParameter(metricName, "metricName");
        ToggleableMetrics toggleableMetrics = this.metrics;
        toggleableMetrics.getClass();
        if (toggleableMetrics.enabled) {
            toggleableMetrics.delegate.recordName(metricName);
        }
    }

    @Override
    public boolean isEnabled() {
        return this.metrics.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Applies from the next record call on and does not undo anything already recorded.
        this.metrics.enabled = enabled;
    }
}
