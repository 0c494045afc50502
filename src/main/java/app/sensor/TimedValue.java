package app.sensor;

/**
 * A trigger event: its sensor's type and its sensor timestamp (nanoseconds).
 */
public interface TimedValue {
    long getTimestamp();
    int getSensorType();
}
