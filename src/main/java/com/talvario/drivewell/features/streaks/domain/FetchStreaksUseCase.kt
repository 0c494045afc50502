package com.talvario.drivewell.features.streaks.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.domain.repo.StreaksRepo
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits one result per collection: the user's streaks, or the server's error.
 */
class FetchStreaksUseCase {
    operator fun invoke(): Flow<CommonResult<Streaks, AppServerResponse>> = flow {
        emit(StreaksRepo.fetchStreaks())
    }
}
