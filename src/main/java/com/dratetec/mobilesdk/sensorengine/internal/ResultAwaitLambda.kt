/*
 * Invoking it runs the owner's statsdConfigApplier.execute and drops any result, returning Unit.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngine2

internal class ResultAwaitLambda(private val owner: SensorEngine2) {

    suspend fun invoke() {
        owner.statsdConfigApplier.execute()
    }
}
