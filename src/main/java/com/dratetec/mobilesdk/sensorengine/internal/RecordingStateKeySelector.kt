package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState

/**
 * The key by which SensorStateCollector drops repeated states: whether the state is a driving one,
 * so a session lasts across consecutive driving states and a new one starts only after a
 * non-driving state.
 */
internal object RecordingStateKeySelector : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = (state as ConfiguredState).isDriving
}
