/*
 * Reads the engine state on demand, making sure the implementation is initialized first.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/**
 * Returns the engine state after [SensorEngineImpl.ensureInitialized].
 */
class InitializedEngineGetter(
    private val impl: SensorEngineImpl,
) : () -> EngineState {
    override fun invoke(): EngineState {
        // Runs before impl.engine is read, so the state is never taken from an uninitialized
        // implementation.
        impl.ensureInitialized()
        val engine = impl.engine
        return engine.getEngineState()
    }
}
