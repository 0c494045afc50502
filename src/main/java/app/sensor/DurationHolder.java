/*
 * Declares boxed and primitive setters, a boxed getter, and a getDuration accessor.
 */
package app.sensor;

public interface DurationHolder {
    Long getValue();

    void setValue(Long value);

    long getDuration();

    void setValue(long value);
}
