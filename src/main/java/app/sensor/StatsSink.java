/*
 * Records named durations and names, and reports stats into an EventSink2.
 */
package app.sensor;

public interface StatsSink {
    void recordDuration(String name, long duration);

    void recordName(String name);

    void recordStats(EventSink2 sink);
}
