package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfigTupleSource
import app.sensor.SessionStartStopCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of the config tuple flow: every drive session mark becomes the current ConfigTuple followed
 * by its StartStopTuple (SessionStartStopCollector).
 */
internal class ConfigTupleFlowCollector(
    private val marks: Flow<*>,
    continuation: Continuation<*>?,
    private val source: ConfigTupleSource,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        (marks as Flow<Pair<app.sensor.DriveSessionState, Int>>).collect(SessionStartStopCollector(collector as FlowCollector<Any>, source))
    }
}
