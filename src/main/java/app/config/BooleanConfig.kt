package app.config

/**
 * Reads a remote-config flag: a Boolean as it is, the strings "true" / "false" (any case, trimmed);
 * anything else, a missing key included, gives null.
 */
fun asBooleanOrNull(value: Any?): Boolean? = when (value) {
    is Boolean -> value
    is String -> value.trim().lowercase().toBooleanStrictOrNull()
    else -> null
}
