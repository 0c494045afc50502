package com.dratetec.mobilesdk.sensorengine.internal.uploader.model

/**
 * What an upload says about the app and the device that sent it. [wifi] is 1 on Wi-Fi, else 0.
 */
data class UploadContext(
    val appId: String,
    val appVersion: String,
    val wifi: Int,
    val deviceModel: String,
    val deviceName: String,
    val deviceProduct: String,
    val osVersion: String,
)
