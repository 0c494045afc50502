package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as hardBrakeDetector (the host SDK sees it as sensorengine.SensorEngineHardBrakeDetector).
 */
interface HardBrakeDetector : sensorengine.SensorEngineHardBrakeDetector
