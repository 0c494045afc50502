package com.dratetec.mobilesdk.sensorengine.internal

import android.os.Handler
import android.os.HandlerThread
import app.sensor.HandlerProvider2

/** Builds the handler on the looper of the provider's sensor thread. */
internal class HandlerInitializer(private val owner: HandlerProvider2) : () -> Handler {
    override fun invoke(): Handler = Handler((owner.workerLazy.value as HandlerThread).looper)
}
