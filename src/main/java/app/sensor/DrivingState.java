/*
 * Lists the recording states as shared constants, each built by passing its own name string to the
 * RecordingState constructor; the public constructors can still make further instances from a
 * value or an int.
 */
package app.sensor;

/**
 * Possible driving states, representing the recording state.
 */
public final class DrivingState extends model.RecordingState {
    public static final DrivingState UBI_DRIVING = new DrivingState("UBI_DRIVING");
    public static final DrivingState ONE_CMT_NOT_DRIVING = new DrivingState("ONE_CMT_NOT_DRIVING");
    public static final DrivingState PAUSED = new DrivingState("PAUSED");
    public static final DrivingState ONE_CMT_DRIVING = new DrivingState("ONE_CMT_DRIVING");
    public static final DrivingState UBI_GEOFENCING = new DrivingState("UBI_GEOFENCING");
    public static final DrivingState UBI_MOVING = new DrivingState("UBI_MOVING");
    public static final DrivingState UBI_REQUESTING = new DrivingState("UBI_REQUESTING");
    public static final DrivingState EXT_DRIVING = new DrivingState("EXT_DRIVING");
    public static final DrivingState MANUAL = new DrivingState("MANUAL");
    public static final DrivingState UBI_WARMUP = new DrivingState("UBI_WARMUP");
    public static final DrivingState EXT_NOT_DRIVING = new DrivingState("EXT_NOT_DRIVING");
    public static final DrivingState UBI_COOLDOWN = new DrivingState("UBI_COOLDOWN");

    /**
     * None of the constants above use this form; the int goes straight to RecordingState.
     */
    public DrivingState(int kind) {
        super(kind);
    }

    public DrivingState(Object value) {
        super(value);
    }
}
