package app.sensor

/** The columns of a stored sensor event that the tick recorder reads (every sensor table has them). */
object ColumnNames {
    @JvmField
    val BASE = arrayOf("time_unix_epoch", "tracking_state")

    @JvmField
    val EXTRA = arrayOf("id")
}
