/*
 * Abstract base type with no members, so subclasses inherit nothing from it.
 */
package app.sensor;

public abstract class SensorEventBase {
}
