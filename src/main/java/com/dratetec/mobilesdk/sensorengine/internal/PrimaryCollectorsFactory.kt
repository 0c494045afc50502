/*
 * Builds the set of sixteen primary collectors for CollectorGroups by asking each injected
 * Provider for an instance. The constructor only stores the providers. Nothing is resolved until
 * invoke runs, so each call asks every provider again, and the provider decides whether the
 * instance it returns is new or shared.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import javax.inject.Provider

/**
 * Builds the set of the sixteen primary collectors for CollectorGroups: resolves every provider on
 * invoke, in constructor order.
 */
internal class PrimaryCollectorsFactory(
    private val accelerometerCollector: Provider<*>,
    private val activityRecognitionCollector: Provider<*>,
    private val androidAutoStatusCollector: Provider<*>,
    private val geofenceCollector: Provider<*>,
    private val gravityCollector: Provider<*>,
    private val gyroscopeCollector: Provider<*>,
    private val locationCollector: Provider<*>,
    private val magnetometerCollector: Provider<*>,
    private val phoneCollector: Provider<*>,
    private val pressureCollector: Provider<*>,
    private val quaternionGameRotationCollector: Provider<*>,
    private val quaternionRotationCollector: Provider<*>,
    private val screenCollector: Provider<*>,
    private val significantMotionCollector: Provider<*>,
    private val stateCollector: Provider<*>,
    private val userAccelerationCollector: Provider<*>,
) : () -> Set<Any?> {
    /**
     * setOf keeps insertion order and drops later elements equal to earlier ones. If two providers
     * return equal objects, the set holds fewer than sixteen collectors, and iteration follows
     * constructor order.
     */
    override fun invoke(): Set<Any?> = setOf(
        accelerometerCollector.get(),
        activityRecognitionCollector.get(),
        androidAutoStatusCollector.get(),
        geofenceCollector.get(),
        gravityCollector.get(),
        gyroscopeCollector.get(),
        locationCollector.get(),
        magnetometerCollector.get(),
        phoneCollector.get(),
        pressureCollector.get(),
        quaternionGameRotationCollector.get(),
        quaternionRotationCollector.get(),
        screenCollector.get(),
        significantMotionCollector.get(),
        stateCollector.get(),
        userAccelerationCollector.get(),
    )
}
