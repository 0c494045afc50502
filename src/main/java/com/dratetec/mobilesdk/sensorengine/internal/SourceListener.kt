package com.dratetec.mobilesdk.sensorengine.internal

/**
 * A listener registered on a SensorFlowSource, the alternative to collecting its observe() flow.
 */
interface SourceListener
