package engine

/** The engine's sensor state (SensorStateSource): whether the sensors are there, and the et flag. */
data class SensorState(val sensorAvailable: Boolean, val etEnabled: Boolean)
