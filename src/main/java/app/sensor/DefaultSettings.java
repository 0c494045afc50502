/*
 * Supplies one shared SensorSourceBase instance that adds no behaviour of its own.
 */
package app.sensor;

public final class DefaultSettings extends SensorSourceBase {
    public static final DefaultSettings instance = new DefaultSettings();
}
