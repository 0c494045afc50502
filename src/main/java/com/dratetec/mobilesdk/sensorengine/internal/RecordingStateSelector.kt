package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState

/** Key of a recording session's state for distinctUntilChangedBy: whether the state is a driving state. */
object RecordingStateSelector : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = (state as ConfiguredState).isDriving
}
