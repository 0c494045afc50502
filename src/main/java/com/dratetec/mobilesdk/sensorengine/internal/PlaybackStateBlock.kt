package com.dratetec.mobilesdk.sensorengine.internal

import engine.PlaybackState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Body of UnsupportedPlayback's state flow: playback never starts, so the state is Stopped. */
class PlaybackStateBlock(arity: Int, continuation: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(PlaybackState.Stopped)
    }
}
