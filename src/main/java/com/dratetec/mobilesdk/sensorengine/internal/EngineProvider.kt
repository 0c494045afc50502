/*
 * Supplies a SensorFlowListener on each call by delegating to the holder's sensorFlowProvider.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelSaver
import app.sensor.SensorFlowListener

class EngineProvider(
    private val holder: ModelSaver,
) : () -> SensorFlowListener {
    override fun invoke(): SensorFlowListener {
        return holder.sensorFlowProvider.get()
    }
}
