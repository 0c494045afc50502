/*
 * Single shared SensorSourceBase subclass, reached through INSTANCE, declaring no members itself.
 */
package app.sensor;

public final class DefaultConfiguration extends SensorSourceBase {
    public static final DefaultConfiguration INSTANCE = new DefaultConfiguration();
}
