/*
 * A SensorEventBase subclass that declares no fields, exposed as one shared INSTANCE created at
 * class load.
 */
package app.sensor;

public final class NoOpCollectorState extends SensorEventBase {
    public static final NoOpCollectorState INSTANCE;

    static {
        NoOpCollectorState noOpCollectorState = new NoOpCollectorState();
        INSTANCE = noOpCollectorState;
    }
}
