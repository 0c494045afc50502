/*
 * Gates name and duration metrics behind a mutable enabled flag that starts false. While the flag
 * is on, these calls go to the shared MetricsReporter2 instance.
 */
package app.sensor;

import checks.Checks;

public final class ToggleableMetrics implements CollectionToggle {

    public final StatsSink delegate = MetricsReporter2.INSTANCE;

    public boolean enabled;

    @Override
    public final void recordName(String metricName) {
        Checks.checkNotNullParameter(metricName, "metricName");
        if (this.enabled) {
            this.delegate.recordName(metricName);
        }
    }

    @Override
    public final void recordDuration(String metricName, long duration) {
        Checks.checkNotNullParameter(metricName, "metricName");
        if (this.enabled) {
            this.delegate.recordDuration(metricName, duration);
        }
    }

    @Override
    public final void recordStats(EventSink2 recorder) {
        Checks.checkNotNullParameter(recorder, "recorder");
        // Unlike the name and duration calls, recordStats is forwarded whether the flag is on or
        // off.
        this.delegate.recordStats(recorder);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
