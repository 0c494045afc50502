package engine;

/**
 * The ids the engine records under: the drive (device) id and the current trip id.
 */
public final class Identity {
    public final String driveId;
    public final String tripId;

    public Identity(String driveId, String tripId) {
        this.driveId = driveId;
        this.tripId = tripId;
    }
}
