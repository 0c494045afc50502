package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import kotlinx.coroutines.runBlocking

/**
 * The X-Cmt headers every call of the core SDK carries.
 */
class RequestHeaders(
    private val configuration: CmtCoreConfiguration,
    private val appInfoManager: AppInfoManager,
    private val version: String,
    private val locale: String,
) {
    /** Blocks for the device id; OkHttp calls it on its own threads. */
    fun headers(): Map<String, String> = mapOf(
        "X-Cmt-Api-Key" to configuration.apiKey,
        "X-Cmt-Deviceid" to runBlocking { appInfoManager.getDeviceId() },
        "X-Cmt-Version" to version,
        "X-Cmt-Locale" to locale,
    )
}
