/*
 * Abstract BaseSink subtype that adds no members of its own.
 */
package app.sensor;

public abstract class SensorTaskBase extends BaseSink {
}
