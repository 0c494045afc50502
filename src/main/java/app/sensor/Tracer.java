package app.sensor;

/**
 * What TracedActivityRecognition traces its flows with: the reporter that sees each failure of a
 * traced flow (a FlowMetricsReporter).
 */
public final class Tracer {
    public final Object reporter;

    public Tracer(Object reporter) {
        this.reporter = reporter;
    }
}
