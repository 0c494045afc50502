package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorCollector2
import inject.LazyProvider
import util.IntHashUtil

/**
 * The processor list when the filter engine does the work: calls every provider on each invoke, in
 * this fixed order: timestamp normalization, sensor flow, collector tracker, filter engine.
 */
internal class FilterEngineComponentsProvider(
    private val timestampNormalizationProvider: LazyProvider<SensorCollector2<*>>,
    private val sensorFlowProvider: LazyProvider<SensorCollector2<*>>,
    private val collectorTrackerProvider: LazyProvider<SensorCollector2<*>>,
    private val filterEngineProvider: LazyProvider<SensorCollector2<*>>,
) : () -> Any? {

    override fun invoke() = IntHashUtil.asCollection(
        arrayOf(
            timestampNormalizationProvider.get(),
            sensorFlowProvider.get(),
            collectorTrackerProvider.get(),
            filterEngineProvider.get(),
        )
    )
}
