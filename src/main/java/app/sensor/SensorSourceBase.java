/*
 * Empty abstract base class; it declares no fields, constructors or methods.
 */
package app.sensor;

public abstract class SensorSourceBase {
}
