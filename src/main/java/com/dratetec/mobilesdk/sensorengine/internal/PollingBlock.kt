package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the playback screen-state and audio-state flows: playback records neither, so the flow
 * emits nothing and stays open until its collector is cancelled.
 */
class PollingBlock : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        awaitCancellation()
    }
}
