/*
 * Reduces the detector's current trip status to an int: 1 when started and confirmed, 0 when
 * started but not confirmed, and -1 otherwise.
 */
package app.sensor;

import engine.TripStatus;
import lang.Checks;

public final class TripStateMapper implements StatusProvider {
    public final DrivingDetector enhancedTripManager;

    public TripStateMapper(DrivingDetector drivingDetector) {
        Checks.checkNotNull(drivingDetector, "enhancedTripManager");
        this.enhancedTripManager = drivingDetector;
    }

    @Override
    public final int getState() {
        TripStatus status = this.enhancedTripManager.currentState();
        boolean started = status.started;
        boolean confirmed = status.confirmed;
        if (started && confirmed) {
            return 1;
        }
        // Covers not started, and also confirmed without started; e.g. started false with
        // confirmed true yields -1.
        if (!started || confirmed) {
            return -1;
        }
        return 0;
    }
}
