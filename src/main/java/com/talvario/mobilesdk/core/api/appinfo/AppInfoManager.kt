package com.talvario.mobilesdk.core.api.appinfo

interface AppInfoManager {
    /** The device id: generated once, then read back from the database. */
    suspend fun getDeviceId(): String
}
