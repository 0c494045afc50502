package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The lifecycle state of one collector as recorded by the collector registry (CollectorStateTracker).
 */
enum class CollectorState {
    STARTED,
    STOPPED,
    FAILED,
}
