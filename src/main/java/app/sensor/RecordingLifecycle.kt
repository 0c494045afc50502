package app.sensor

/** Runs the recording sessions that the recorder's state asks for, until cancelled. */
interface RecordingLifecycle {
    suspend fun refresh()
}
