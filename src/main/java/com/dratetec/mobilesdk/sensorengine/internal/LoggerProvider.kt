package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.Telemetry

/** Hands out the engine's shared logger, Telemetry (LoggerHolder's lazy). */
class LoggerProvider : () -> Telemetry {
    override fun invoke(): Telemetry = Telemetry.INSTANCE

    companion object {
        @JvmField
        val DEFAULT = LoggerProvider()
    }
}
