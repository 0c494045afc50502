package sink

/**
 * One event of a recording on its way to the active sink (RoutingSink): its type, its values and
 * its timestamp in milliseconds.
 */
data class BufferEvent(
    val type: String,
    val values: Map<String, Any?>,
    val timestamp: Long,
)
