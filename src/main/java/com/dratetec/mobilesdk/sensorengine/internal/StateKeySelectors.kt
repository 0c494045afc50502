package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SessionDriving

/** Keys of driving-state events for distinctUntilChangedBy. */
object StateKeySelectors {
    /** Whether the event is a driving session: a new driving id within a drive is no change. */
    @JvmField
    val DRIVING_STATE: (Any?) -> Any? = { state -> state is SessionDriving }
}
