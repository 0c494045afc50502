/*
 * Schedules or cancels uploads; UPLOAD_INTERVAL_MILLIS is 3000 ms, that is three seconds.
 */
package app.sensor;

public interface UploadScheduler2 {
    public static final long UPLOAD_INTERVAL_MILLIS = 3000L;

    public static final DefaultHolder defaultClock = DefaultHolder.INSTANCE;

    void cancelUpload();

    void scheduleUpload(long delay, int attempt);
}
