package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Where the recording's events go (RoutingSink.switchSink): held in the buffer until the first
 * switch, the event data sink (NONE: no external target), the tick sink, or both (DUAL).
 */
enum class SinkKind {
    BUFFER,
    NONE,
    TICK,
    DUAL,
}
