package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** A record stamped with the tracking state that was current when it was recorded. */
interface PersistsState {
    var trackingState: String

    val stateName: String
        get() = trackingState

    fun persist(state: String) {
        trackingState = state
    }
}
