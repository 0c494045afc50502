package app.storage

/** The lock that readers and writers of the engine's persisted flags hold, so they do not interleave. */
object PreferenceLock {
    @JvmField
    val LOCK = Any()
}
