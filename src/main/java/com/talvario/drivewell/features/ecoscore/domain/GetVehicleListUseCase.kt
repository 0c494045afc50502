package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * The user's vehicles from the server (the repository stores them); when the server fails, the
 * stored list (empty if none).
 */
class GetVehicleListUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    operator fun invoke(): Flow<VehicleList> = ioFlow {
        when (val result = ecoScoreRepository.getVehicles(EcoScoreUrls.VEHICLES)) {
            is CommonResult.Success -> emit(result.data)
            is CommonResult.Error -> emit(ecoScoreRepository.getStoredVehicleList() ?: VehicleList(emptyList()))
        }
    }
}
