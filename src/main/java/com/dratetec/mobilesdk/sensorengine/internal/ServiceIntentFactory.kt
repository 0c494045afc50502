package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensor.ServiceStarter2
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingService

/** Builds the intent that starts and stops the recording service. */
internal class ServiceIntentFactory(private val owner: ServiceStarter2) : () -> Intent {
    override fun invoke(): Intent = Intent(owner.context, RecordingService::class.java)
}
