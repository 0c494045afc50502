package sensorengine

/**
 * The network-error decoding that the host SDK hands to the engine.
 */
interface NetworkErrorExtractor
