package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * Fetches the user's profile (the repository stores its vehicle fields); emits whether it worked.
 */
class GetProfileUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    operator fun invoke(): Flow<Boolean> = ioFlow {
        emit(ecoScoreRepository.getProfile(EcoScoreUrls.profile()) is CommonResult.Success)
    }
}
