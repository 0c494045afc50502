package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * Builds the set of the hardware sensor collectors and the location tuple collector for
 * CollectorGroups: resolves every provider on invoke, in constructor order.
 */
internal class SensorCollectorsFactory(
    private val quaternionGameRotationCollector: Provider<*>,
    private val quaternionRotationCollector: Provider<*>,
    private val userAccelerationCollector: Provider<*>,
    private val locationTupleCollector: Provider<*>,
    private val accelerometerCollector: Provider<*>,
    private val magnetometerCollector: Provider<*>,
    private val gravityCollector: Provider<*>,
    private val gyroscopeCollector: Provider<*>,
    private val pressureCollector: Provider<*>,
) : () -> Set<Any?> {
    override fun invoke(): Set<Any?> = setOf(
        quaternionGameRotationCollector.get(),
        quaternionRotationCollector.get(),
        userAccelerationCollector.get(),
        locationTupleCollector.get(),
        accelerometerCollector.get(),
        magnetometerCollector.get(),
        gravityCollector.get(),
        gyroscopeCollector.get(),
        pressureCollector.get(),
    )
}
