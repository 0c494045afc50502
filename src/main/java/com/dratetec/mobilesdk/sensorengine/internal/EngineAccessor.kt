/*
 * Returns the engine's status on each call, but only after ensureInitialized has run.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

internal class EngineAccessor(private val sensorEngine: SensorEngineImpl) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        // This must come before the engine is read on the next line.
        this.sensorEngine.ensureInitialized()
        return this.sensorEngine.engine.status()
    }
}
