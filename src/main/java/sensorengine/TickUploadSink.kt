package sensorengine

/**
 * The tick-file upload control of the engine.
 */
interface TickUploadSink
