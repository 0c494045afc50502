/*
 * Creates the sensor engine by building the engine's component graph from the injected context,
 * HTTP client and component factory, then taking the engine out of that graph.
 */
package com.talvario.sdk.internal.onecmt

import android.content.Context
import app.sensor.AppComponents
import app.sensor.InternalEngineConfiguration
import callbacks.LoadFailureLogger
import callbacks.LogCallback
import callbacks.NetworkErrorExtractor
import callbacks.UploadFailureLogger
import okhttp3.OkHttpClient
import sensorengine.SensorEngine
import javax.inject.Inject

/**
 * Builds the engine's component graph for the configuration and hands out the engine it holds.
 */
class SensorEngineFactoryImpl @Inject constructor(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val componentFactory: AppComponents.ComponentFactory,
) : SensorEngineFactory {
    /**
     * The four callbacks are empty objects, so they keep whatever the interfaces define by
     * default; the engine is read from the graph that create returns.
     */
    override fun createSensorEngine(configuration: InternalEngineConfiguration): SensorEngine =
        componentFactory.create(
            context,
            okHttpClient,
            object : LogCallback {},
            configuration,
            object : NetworkErrorExtractor {},
            object : LoadFailureLogger {},
            object : UploadFailureLogger {},
        ).sensorEngine
}
