/*
 * Running it forwards a single null to the mapper's emit and returns that call's result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TypeMatchFlowMapper

internal class FlowEmitContinuation3(
    private val mapper: TypeMatchFlowMapper,
) {

    suspend fun run() =
        mapper.emit(null)
}
