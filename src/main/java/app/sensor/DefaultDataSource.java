/*
 * Shared single instance of a SensorSourceBase that adds no members of its own.
 */
package app.sensor;

public final class DefaultDataSource extends SensorSourceBase {
    public static final DefaultDataSource instance = new DefaultDataSource();
}
