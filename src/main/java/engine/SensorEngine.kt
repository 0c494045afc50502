package engine

/**
 * The engine that DelegatingSensorSource wraps: switched on and off, run, and its parts (a
 * session, a recording stream, a buffer, a retrying store, and the parts it hands out as they are).
 * Not the first-commit app.sensor.SensorEngine, whose members have other names.
 */
interface SensorEngine {
    fun newSession(): EngineSession

    suspend fun runCollection()

    suspend fun setEnabled(on: Boolean)

    fun createStream(): EngineStream

    fun createBuffer(): EngineBuffer

    fun createRetry(): EngineRetry

    fun getSettings(): EngineSettings

    fun getClock(): EngineClock

    fun getMetrics(): EngineMetrics

    fun getStorage(): EngineStorage

    fun getNetwork(): EngineNetwork

    fun getSchedule(): EngineSchedule

    fun getPolicy(): EnginePolicy
}
