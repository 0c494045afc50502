/*
 * A singleton that forwards metric names, durations and recorder registrations to one shared
 * MetricsReporter registry.
 */
package app.sensor;

import support.Checks;

public final class MetricsReporter2 implements StatsSink {
    public static final MetricsReporter2 INSTANCE;
    public final MetricsReporter registry = new MetricsReporter();

    @Override
    public void recordStats(EventSink2 recorder) {
        Checks.checkParam(recorder, "recorder");
        MetricsReporter registry = this.registry;
        // Adds the recorder to the registry's recorders collection directly, not through a
        // registry method.
        registry.recorders.add(recorder);
    }

    @Override
    public void recordName(String metricName) {
        Checks.checkParam(metricName, "metricName");
        registry.recordName(metricName);
    }

    @Override
    public void recordDuration(String metricName, long duration) {
        Checks.checkParam(metricName, "metricName");
        registry.recordDuration(metricName, duration);
    }

    static {
        // Created once, when the class is initialized.
        INSTANCE = new MetricsReporter2();
    }
}
