/*
 * Wraps the stored URI, which may be null, in a PlaybackRequest and dispatches it to the
 * controller's state flow on each call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import app.sensor.SensorPlaybackController
import model.PlaybackRequest

final class UriDispatchLambda(val context: SensorPlaybackController, private val uri: Uri?): Function0<Unit> {
    override fun invoke() {
        context.stateFlow.dispatch(PlaybackRequest(uri))
    }
}
