/*
 * Two shared instances, PRIMARY and SECONDARY, that declare no fields of their own.
 */
package app.sensor;

public final class ToggleState extends SensorCollectorBase {
    public static final ToggleState PRIMARY = new ToggleState();
    public static final ToggleState SECONDARY = new ToggleState();
}
