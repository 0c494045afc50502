/*
 * Running it emits one null value through the mapper's emit.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BooleanFieldMapper

internal class FlowEmitContinuation2(
    private val mapper: BooleanFieldMapper,
) {

    suspend fun run() =
        mapper.emit(null)
}
