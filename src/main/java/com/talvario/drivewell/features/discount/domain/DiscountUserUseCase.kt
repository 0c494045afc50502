/*
 * Turns the two blocking service calls into cold flows, so nothing is requested until a flow is
 * collected. flowOn moves the request to the IO dispatcher, so a collector on the main thread is
 * not blocked. Collecting the same flow twice makes two requests.
 */
package com.talvario.drivewell.features.discount.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each flow makes one request per collection, on the IO dispatcher, and emits its one result.
 */
class DiscountUserUseCase(private val discountService: DiscountService) {

    operator fun invoke(): Flow<CommonResult<Discount, AppServerResponse>> =
        flow { emit(discountService.getDiscount()) }.flowOn(Dispatchers.IO)

    fun getCurrentScore(): Flow<CommonResult<ScoreObject, AppServerResponse>> =
        flow { emit(discountService.getCurrentScore()) }.flowOn(Dispatchers.IO)
}
