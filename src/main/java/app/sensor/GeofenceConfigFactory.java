/*
 * Maps a ConfiguredState to a GeofenceConfiguration with fixed primary and backup names. Both
 * sizes double while driving: 200 and 1000 instead of 100 and 500.
 */
package app.sensor;

import util.Checks;

public final class GeofenceConfigFactory implements Mapper {
    @Override
    public final GeofenceConfiguration map(ConfiguredState state) {
        Checks.checkNotNullParameter(state, "state");
        return new GeofenceConfiguration(
            state.isDriving ? 200.0f : 100.0f,
            state.isDriving ? 1000.0f : 500.0f,
            "TMO_WAKEUP_GEOFENCE",
            "TMO_WAKEUP_GEOFENCE_BACKUP");
    }
}
