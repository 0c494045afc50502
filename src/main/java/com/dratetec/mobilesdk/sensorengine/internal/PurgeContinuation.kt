/*
 * Running it passes null to the owner's insertStateData and returns its result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateDataInserter

internal class PurgeContinuation(private val owner: StateDataInserter) {

    suspend fun run() =
        owner.insertStateData(null)
}
