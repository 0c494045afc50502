package com.talvario.sdk.sensorflowinterface

/**
 * Stand-in for the delegate interface of the sensor-flow library, which no registry serves: what
 * the library asks of the app and where it hands its outputs.
 */
interface SensorFlowDelegate {
    val sdkVersion: String
    val batteryPercentage: Double
    val timeZone: String
    val deviceId: String

    fun requestModelServiceDownload(
        requestId: Int,
        modelType: String,
        modelName: String,
        modelVersion: String,
        destinationDirectory: String,
        destinationFileName: String
    )

    fun cancelModelServiceDownload(requestId: Int)

    fun onSensorFlowOutput(algorithm: String, type: String, data: MutableMap<String, Any>, isInternal: Boolean)

    fun onAlgorithmStateChanged()

    fun pushToTick(key: String, data: MutableMap<String, Any?>)
}
