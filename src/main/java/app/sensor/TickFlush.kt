package app.sensor

/**
 * The tick recorder's flush of the tick files, after it rotated the tick file (recordTick): the
 * tick-file manager's housekeeping, which keeps the recent tick files and purges the ones outside
 * its window.
 */
suspend fun tickFlush(recorder: SensorTickRecorder) {
    recorder.tickFileManager.stop()
}
