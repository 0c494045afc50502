package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import app.sensor.SensorPlaybackController
import playback.PlaybackEvent
import playback.PlaybackUriEvent

/** Starts playback when the event carries a [Uri]. */
private suspend fun ImageUriHandlerLambda(
    event: PlaybackEvent,
    self: SensorPlaybackController,
) {
    // Every other PlaybackEvent type is ignored; nothing runs and nothing is reported.
    if (event is PlaybackUriEvent) {
        self.runPlayback(event.uri)
    }
}
