package app.config

/**
 * Readers of remote-config values, which arrive as numbers or as strings.
 */
object IntHashUtil {
    /** A number is truncated to an Int, a string is parsed; anything else gives null. */
    @JvmStatic
    fun asIntOrNull(value: Any?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull()
        else -> null
    }

    /**
     * The filter engine's own impact detection is off in the B pipeline, where the engine is not
     * the data path (see util.hasValue).
     */
    @JvmStatic
    fun disablesImpactDetection(pipelineConfig: com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig): Boolean =
        pipelineConfig == com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig.B
}
