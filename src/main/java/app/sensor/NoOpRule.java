/*
 * Shares one instance of a SensorSourceBase subclass that adds no members of its own.
 */
package app.sensor;

public final class NoOpRule extends SensorSourceBase {
    public static final NoOpRule INSTANCE = new NoOpRule();
}
