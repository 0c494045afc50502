package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The start delays of the filter engine's tuples: B, the engine's default (EngineDefaults), holds a
 * tuple for at most a minute before it is let go without a start tuple.
 */
enum class StartDelayMode(val maxDelayMillis: Long) {
    B(60_000L),
}
