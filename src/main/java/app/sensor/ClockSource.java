/*
 * Abstracts time lookups (wall clock, monotonic elapsed time, zone offsets and names) plus a
 * timestamp encoding.
 */
package app.sensor;

public interface ClockSource {
    int getOffsetHours(long timestamp);

    int getOffsetMillis(long timestamp);

    long getCurrentNanos();

    long getElapsedRealtime();

    long getElapsedRealtimeNanos();

    String getZoneId();

    String getZoneName();

    long getCurrentMillis();

    long toEncodedTime(long timestamp);
}
