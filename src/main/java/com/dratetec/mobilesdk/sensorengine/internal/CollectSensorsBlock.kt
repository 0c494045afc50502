package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfigJsonCollector
import app.sensor.SensorConfigExtractor
import app.sensor.SensorDataSource
import app.sensor.SensorFlowListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * The body of SensorDataSource.collectSensors: follows the SDK configuration and hands each
 * sensorflow_config_json, parsed, to the sensor flow as its remote config, until cancelled.
 */
class CollectSensorsBlock(private val source: SensorDataSource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val remoteConfig = FlowCollector<Map<String, Any>> { config ->
            (source.sensorFlow.value as SensorFlowListener).setRemoteConfig(config)
        }
        flow<String?> {
            source.sdkConfiguration.configurationFlow().collect(SensorConfigExtractor(this))
        }.distinctUntilChanged().collect(ConfigJsonCollector(remoteConfig, source))
    }
}
