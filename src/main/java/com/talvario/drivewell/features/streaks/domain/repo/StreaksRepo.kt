package com.talvario.drivewell.features.streaks.domain.repo

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide holder of the last streaks fetched, and the fetch itself through the app server's
 * pass-through endpoint.
 */
object StreaksRepo {
    private const val TAG = "StreaksRepo"

    val mStreaks: MutableStateFlow<Streaks> = MutableStateFlow(Streaks())

    /**
     * Blocking; call off the main thread. Any code but 200, no response or a body Gson cannot read
     * gives an error result carrying the code and body.
     */
    fun fetchStreaks(): CommonResult<Streaks, AppServerResponse> {
        val failed = AppServerResponse()
        try {
            val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET,
                PassThroughManager.EndpointSpec.STREAKS.path,
                null, null, null, false
            )
            if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                return CommonResult.Success(Gson().fromJson(response.response, Streaks::class.java))
            }
            failed.httpCode = response?.httpCode ?: 500
            failed.rawBody = response?.response
        } catch (e: Exception) {
            CLog.e(TAG, "Unable to fetch streaks", e)
            failed.httpCode = 500
            failed.rawBody = e.message
        }
        return CommonResult.Error(failed)
    }
}
