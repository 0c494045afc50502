package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The data mode of a recording. The declaration order is relied on: the config tuple stores the
 * ordinals 0, 1, 2 as "b", "dual", "unified" (ConfigTupleProvider), and EngineConfigFactory maps them
 * to the event data, dual and tick sinks.
 */
enum class PipelineConfig {
    B,
    DUAL,
    UNIFIED,
}
