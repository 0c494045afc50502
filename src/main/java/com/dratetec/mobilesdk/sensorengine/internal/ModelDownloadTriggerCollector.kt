package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ModelDownloadController
import app.sensor.ModelDownloadEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects both trigger streams of [ModelDownloadController.modelDownloadTriggers] in the scope it
 * is run in: download requests go to an enqueueing emitter (kind 0), cancel requests to a
 * cancelling one (kind 1).
 */
internal class ModelDownloadTriggerCollector(
    private val owner: ModelDownloadController,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val triggers = owner.modelDownloadTriggers
        scope.launch {
            (triggers.observeState() as Flow<Any?>).collect(ModelDownloadEmitter(owner, 0) as FlowCollector<Any?>)
        }
        scope.launch {
            (triggers.observeConfig() as Flow<Any?>).collect(ModelDownloadEmitter(owner, 1) as FlowCollector<Any?>)
        }
    }
}
