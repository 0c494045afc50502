package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * POSTs a new vehicle ({"eco_class":..,"fuel_type":..}); emits whether the server created it.
 */
class CreateVehicleUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    operator fun invoke(jsonBody: String): Flow<Boolean> = ioFlow {
        emit(ecoScoreRepository.addVehicle(EcoScoreUrls.VEHICLES, jsonBody) is CommonResult.Success)
    }
}
