package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRouter

/**
 * Resolves the router's sensor-flow listener from its provider on the first use of the lazy value.
 */
class RouterFlowWrapperInitializer(private val router: SensorDataRouter) : () -> Any? {
    override fun invoke(): Any? = router.sensorFlowWrapperProvider.get()
}
