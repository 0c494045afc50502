package app.engine

import engine.SensorEngineMode

/**
 * The engine mode of the OneCMT app: the engine's own state machine decides when to record.
 */
object OneCmtEngineMode : SensorEngineMode {
    override fun toString(): String = "OneCmtEngineMode"
}
