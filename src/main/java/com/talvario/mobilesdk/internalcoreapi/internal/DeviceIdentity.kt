package com.talvario.mobilesdk.internalcoreapi.internal

/**
 * The signed-in driver ([id]) on this device ([deviceId]).
 */
data class DeviceIdentity(val id: String, val deviceId: String)
