package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import app.sensor.GeofenceSource

/** Gets the Handler that GeofenceSource's receivers run on, on first use. */
internal class HandlerLoader(
    private val owner: GeofenceSource,
) : () -> Handler {
    override fun invoke(): Handler = owner.handlerProvider.handler
}
