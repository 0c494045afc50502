/*
 * Turns eleven injected providers into one set of collectors. Nothing is cached, so every call of
 * invoke asks each provider again, and what a provider returns on repeat calls decides whether the
 * set holds new or shared objects.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * Builds the set of the eleven tuple collectors for CollectorGroups: resolves every provider on
 * invoke, in constructor order.
 */
internal class TupleCollectorsFactory(
    private val audioStateCollector: Provider<*>,
    private val batteryTupleCollector: Provider<*>,
    private val locationTupleCollector: Provider<*>,
    private val screenStateCollector: Provider<*>,
    private val startStopTupleCollector: Provider<*>,
    private val stateChangeCollector: Provider<*>,
    private val telephoneTupleCollector: Provider<*>,
    private val userActivityTransitionTupleCollector: Provider<*>,
    private val userActivityTupleCollector: Provider<*>,
    private val wifiInfoTupleCollector: Provider<*>,
    private val wifiScanListTupleCollector: Provider<*>,
) : () -> Set<Any?> {
    /**
     * setOf keeps the argument order when iterated and drops duplicates, so equal objects from two
     * providers leave fewer than eleven elements.
     */
    override fun invoke(): Set<Any?> = setOf(
        audioStateCollector.get(),
        batteryTupleCollector.get(),
        locationTupleCollector.get(),
        screenStateCollector.get(),
        startStopTupleCollector.get(),
        stateChangeCollector.get(),
        telephoneTupleCollector.get(),
        userActivityTransitionTupleCollector.get(),
        userActivityTupleCollector.get(),
        wifiInfoTupleCollector.get(),
        wifiScanListTupleCollector.get(),
    )
}
