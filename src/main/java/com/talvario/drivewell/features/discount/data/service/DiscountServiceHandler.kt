/*
 * Sends a GET for each path through the pass-through requester, blocking the calling thread, and
 * turns the answer into a CommonResult. Both endpoints share get, which parses the body with Gson
 * into the requested class. Every failure, whether a bad code, an empty body or an exception, goes
 * into an AppServerResponse.
 */
package com.talvario.drivewell.features.discount.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson

/**
 * Fetches the discount and the current score through the pass-through requester. The discount is
 * always read from the network so that the card shows what the server holds now.
 */
class DiscountServiceHandler : DiscountService {

    override fun getDiscount(): CommonResult<Discount, AppServerResponse> =
        get(DiscountService.DISCOUNT_PATH, Discount::class.java)

    override fun getCurrentScore(): CommonResult<ScoreObject, AppServerResponse> =
        get(DiscountService.CURRENT_SCORE_PATH, ScoreObject::class.java)

    private fun <T> get(path: String, klass: Class<T>): CommonResult<T, AppServerResponse> {
        val failed = AppServerResponse()
        try {
            val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET, path, null, null, null, false
            )
            // Success needs a response whose code equals the success code of GET; e.g. a 404 falls
            // through with code 404 and its body.
            if (response != null && response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                val data = Gson().fromJson(response.response, klass)
                // Gson gives null for an empty body, which then counts as a failure with the real
                // code.
                if (data != null) return CommonResult.Success(data)
            }
            // A null response is reported as 500.
            failed.httpCode = response?.httpCode ?: 500
            failed.rawBody = response?.response
        } catch (e: Exception) {
            // Parse errors land here too, as 500 with the exception's message as body.
            CLog.e(TAG, "Request to $path failed", e)
            failed.httpCode = 500
            failed.rawBody = e.message
        }
        return CommonResult.Error(failed)
    }

    companion object {
        const val TAG = "DiscountServiceHandler"
    }
}
