/*
 * Empty abstract base type that sensor collectors can extend.
 */
package app.sensor;

public abstract class SensorCollectorBase {
}
