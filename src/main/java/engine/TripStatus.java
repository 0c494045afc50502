package engine;

/**
 * The enhanced trip manager's (DrivingDetector) state: whether the device can record enhanced trip
 * data ([started], SensorState's sensorAvailable) and whether enhanced trip recording is switched on
 * ([confirmed], SensorState's etEnabled).
 */
public class TripStatus {
    public final boolean started;
    public final boolean confirmed;

    public TripStatus(boolean started, boolean confirmed) {
        this.started = started;
        this.confirmed = confirmed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TripStatus)) {
            return false;
        }
        TripStatus status = (TripStatus) other;
        return this.started == status.started && this.confirmed == status.confirmed;
    }

    @Override
    public int hashCode() {
        return (this.started ? 1 : 0) * 31 + (this.confirmed ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TripStatus(started=" + this.started + ", confirmed=" + this.confirmed + ")";
    }
}
