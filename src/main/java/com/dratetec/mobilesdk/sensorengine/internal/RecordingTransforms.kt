package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StateChangeTuple

/** The transforms that RecordingFlowSource applies to the recording state names. */
internal object RecordingTransforms {
    /** A state change gives the tuple of the state left (null at the first) and the state entered. */
    @JvmField
    val TRANSFORM: (Any?, Any?) -> Any? = { previous, current -> StateChangeTuple(previous as String?, current as String?) }
}
