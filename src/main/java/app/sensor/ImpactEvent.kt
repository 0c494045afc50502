package app.sensor

/**
 * One emission about an impact, as sent on: the impact's fields with the ticks recorded around it.
 * The same impact is emitted again with fresh [ticks] and the next [sequenceIndex].
 */
data class ImpactEvent(
    val sequenceIndex: Int,
    val guid: String,
    val planarMagnitude: Double,
    val durationMillis: Long,
    val impactTimeSeconds: Long,
    val phoneTimestamp: Long,
    val uploadTimestampMillis: Long,
    val ticks: String,
    val phoneImpactAlgorithmVersion: String,
    val sensorFlowConfig: String,
    val impactSource: String,
)
