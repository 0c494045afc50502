package app.sensor

/**
 * The drive session as the start/stop tuples report it: the drive (null when none), whether it is
 * driving, and the session's trip count.
 */
data class DriveSessionState(
    val driveId: String?,
    val isDriving: Boolean,
    val sessionTripCount: Int,
)
