/*
 * Emits -1 into the owner's input flow; RetryWithDelayLambda calls it after its wait, following
 * its earlier 1.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ValueStream

internal class StatusEmitter(private val owner: ValueStream) {

    suspend fun emitStatus() {
        owner.inputFlow.emit(-1)
    }
}
