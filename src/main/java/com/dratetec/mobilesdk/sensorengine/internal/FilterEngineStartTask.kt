package com.dratetec.mobilesdk.sensorengine.internal

import app.config.IntHashUtil
import app.sensor.FilterEngineConfigParams
import app.sensor.FilterEngineStarter
import app.sensor.FlowMapper
import app.sensor.applyConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Run by [FilterEngineStarter.refresh]: each SDK configuration is turned into filter engine
 * settings (FlowMapper case 12, FilterEngineFlowMapper), which are handed to the filter engine.
 */
internal class FilterEngineStartTask(
    private val starter: FilterEngineStarter,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val settings = FlowMapper(starter.sdkConfiguration.configurationFlow(), starter, 12) as Flow<FilterEngineConfigParams>
        settings.collect { IntHashUtil.applyConfig(starter.filterEngine, it) }
    }
}
