package util

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig

/**
 * True when the pipeline writes tick files (dual or unified), false for the buffer-only pipeline.
 */
fun PipelineConfig.hasValue(): Boolean = this != PipelineConfig.B
