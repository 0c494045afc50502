/*
 * Emits exactly one value per collection. On success it emits the fresh score after caching it. On
 * error it emits the cached score, which may be null.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * The user's driving score: from the server and cached; when the server fails, the cached score.
 */
class GetUserDrivingScoreUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    operator fun invoke(): Flow<ScoreObject?> = ioFlow {
        when (val result = ecoScoreRepository.getCurrentScore(EcoScoreUrls.drivingScore())) {
            is CommonResult.Success -> {
                // Caching comes before emit, so the score is stored even if the collector stops
                // after the first value.
                ecoScoreRepository.cacheUserDrivingScore(result.data)
                emit(result.data)
            }
            is CommonResult.Error -> emit(ecoScoreRepository.getUserDrivingScoreFromCache())
        }
    }
}
