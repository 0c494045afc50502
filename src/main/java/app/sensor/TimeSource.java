/*
 * Supplies a current time and whether that time is reliable.
 */
package app.sensor;

public interface TimeSource {
    boolean isTimeReliable();

    long currentTime();
}
