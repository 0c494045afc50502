/*
 * Abstract base that implements GeofenceSource2 and declares no members itself.
 */
package app.sensor;

public abstract class BaseCollector implements GeofenceSource2 {
}
