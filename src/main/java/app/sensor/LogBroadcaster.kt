/*
 * Gives code a logging entry point without holding a Telemetry instance. The level methods carry
 * the JVM annotations, so Java callers reach them statically and may leave out the trailing
 * arguments. The short aliases only forward to a level method with their arguments unchanged, so
 * every call ends at the matching Telemetry level.
 */
package app.sensor

/**
 * Static face of [Telemetry] for callers that log without holding the instance: each call is
 * handed to [Telemetry.INSTANCE], which forwards it to every connected engine logger.
 */
object LogBroadcaster {
    /**
     * JvmOverloads adds Java overloads that fill in an empty fields map and a null throwable, so
     * logVerbose(tag, message) works from Java.
     */
    @JvmStatic
    @JvmOverloads
    fun logVerbose(tag: String, message: String, fields: Map<String, Any?> = emptyMap(), throwable: Throwable? = null) =
        Telemetry.INSTANCE.logVerbose(tag, message, fields, throwable)

    @JvmStatic
    @JvmOverloads
    fun logDebug(tag: String, message: String, fields: Map<String, Any?> = emptyMap(), throwable: Throwable? = null) =
        Telemetry.INSTANCE.logDebug(tag, message, fields, throwable)

    @JvmStatic
    @JvmOverloads
    fun logInfo(tag: String, message: String, fields: Map<String, Any?> = emptyMap(), throwable: Throwable? = null) =
        Telemetry.INSTANCE.logInfo(tag, message, fields, throwable)

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String, message: String, fields: Map<String, Any?> = emptyMap(), throwable: Throwable? = null) =
        Telemetry.INSTANCE.logWarning(tag, message, fields, throwable)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, fields: Map<String, Any?> = emptyMap(), throwable: Throwable? = null) =
        Telemetry.INSTANCE.logError(tag, message, fields, throwable)

    /**
     * Without JvmStatic or JvmOverloads, Java callers must reach these aliases through INSTANCE
     * and pass all four arguments.
     */
    fun v(source: String, msg: String, details: Map<String, Any?> = emptyMap(), error: Throwable? = null) =
        logVerbose(source, msg, details, error)

    fun d(source: String, msg: String, details: Map<String, Any?> = emptyMap(), error: Throwable? = null) =
        logDebug(source, msg, details, error)

    fun i(source: String, msg: String, details: Map<String, Any?> = emptyMap(), error: Throwable? = null) =
        logInfo(source, msg, details, error)

    fun e(source: String, msg: String, details: Map<String, Any?> = emptyMap(), error: Throwable? = null) =
        logError(source, msg, details, error)

    fun w(source: String, msg: String, details: Map<String, Any?> = emptyMap(), error: Throwable? = null) =
        logWarning(source, msg, details, error)

    /**
     * Both w and warn log at the warning level through logWarning.
     */
    fun warn(source: String, msg: String, details: Map<String, Any?> = emptyMap(), error: Throwable? = null) =
        logWarning(source, msg, details, error)
}
