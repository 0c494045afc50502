package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as tickFileUploadManager (the host SDK sees it as sensorengine.TickUploadSink).
 */
interface TickFileUploadManager : sensorengine.TickUploadSink
