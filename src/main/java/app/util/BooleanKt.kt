package app.util

import app.config.asBooleanOrNull

/** Remote-config flag reader, as called by the wakeup filters: see [asBooleanOrNull]. */
object BooleanKt {
    @JvmStatic
    fun toBooleanOrNull(value: Any?): Boolean? = asBooleanOrNull(value)
}
