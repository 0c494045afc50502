package com.talvario.drivewell.features.discount.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.sdk.types.AppServerResponse

/**
 * The discount endpoints of the app server. Both calls block; run them off the main thread.
 */
interface DiscountService {
    fun getDiscount(): CommonResult<Discount, AppServerResponse>

    fun getCurrentScore(): CommonResult<ScoreObject, AppServerResponse>

    companion object {
        const val DISCOUNT_PATH = "/mobile/v3/get_discount"
        const val CURRENT_SCORE_PATH = "/mobile/v3/get_current_score"
    }
}
