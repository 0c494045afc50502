package app.sensor

/** Runs the replays that the playback controller asks for, until cancelled. */
interface PlaybackRunner {
    suspend operator fun invoke()
}
