package app.sensor;

/**
 * A count paired with a time in milliseconds.
 */
public interface TimedValue {
    long getTimeMillis();
    int getCount();
}
