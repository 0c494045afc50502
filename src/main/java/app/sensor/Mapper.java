/*
 * Maps a ConfiguredState to a GeofenceConfiguration.
 */
package app.sensor;

public interface Mapper {
   GeofenceConfiguration map(ConfiguredState state);
}
