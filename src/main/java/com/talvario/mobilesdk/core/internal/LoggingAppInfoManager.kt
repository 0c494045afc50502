/*
 * Wraps an AppInfoManager so each getDeviceId call goes through logCall under the name
 * getDeviceId, returning the delegate's result.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logCall

class LoggingAppInfoManager(
    private val delegate: AppInfoManager,
    private val apiLogger: ApiLogger,
) : AppInfoManager {
    override suspend fun getDeviceId(): String = logCall(apiLogger, "getDeviceId") { delegate.getDeviceId() }
}
