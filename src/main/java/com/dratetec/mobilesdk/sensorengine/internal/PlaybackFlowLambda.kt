package com.dratetec.mobilesdk.sensorengine.internal

import app.engine.RecorderState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Body of RecordingSource's state flow: recording never starts, so the state is Stopped. */
class PlaybackFlowLambda(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(RecorderState.Stopped)
    }
}
