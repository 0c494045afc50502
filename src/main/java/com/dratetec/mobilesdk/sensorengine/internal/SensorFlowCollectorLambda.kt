/*
 * Collects the controller's recording-manager flow into a CollectorAdapter built with 6 and the
 * controller; run suspends while that collection continues.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CollectorAdapter
import app.sensor.DrivingStateController

internal class SensorFlowCollectorLambda(
    private val owner: DrivingStateController,
) {
    suspend fun run() {
        val stateFlow = owner.recordingManager.flow
        stateFlow.collect(
            CollectorAdapter(
                6,
                owner,
            ),
        )
    }
}
