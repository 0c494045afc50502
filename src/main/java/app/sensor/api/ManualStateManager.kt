package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as manualStateManager (the host SDK sees it as sensorengine.DrivingStateListener).
 */
interface ManualStateManager : sensorengine.DrivingStateListener
