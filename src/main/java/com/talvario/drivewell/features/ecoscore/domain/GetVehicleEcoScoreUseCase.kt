package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * The vehicle's eco score: from the server, cached with today's date; when the server fails, the
 * cached score (null if none was ever cached).
 */
class GetVehicleEcoScoreUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    operator fun invoke(): Flow<VehicleEcoScoreResponseModel?> = ioFlow {
        when (val result = ecoScoreRepository.getVehicleEcoScore(EcoScoreUrls.ecoScore())) {
            is CommonResult.Success -> {
                ecoScoreRepository.cacheEcoScoreResponse(result.data)
                ecoScoreRepository.saveEcoScoreLastExecutedDate(LocalDate.now())
                emit(result.data)
            }
            is CommonResult.Error -> emit(ecoScoreRepository.getEcoScoreFromCache())
        }
    }
}
