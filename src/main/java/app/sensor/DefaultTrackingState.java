/*
 * Exposes one shared instance, DEFAULT, created when the class is first initialized; the class
 * adds no members to SensorSourceBase.
 */
package app.sensor;

public final class DefaultTrackingState extends SensorSourceBase {
    public static final DefaultTrackingState DEFAULT;

    static {
        DEFAULT = new DefaultTrackingState();
    }
}
