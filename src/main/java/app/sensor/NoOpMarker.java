/*
 * Marker implementation with no members; its instances carry only their type.
 */
package app.sensor;

public final class NoOpMarker implements markers.Marker {
}
