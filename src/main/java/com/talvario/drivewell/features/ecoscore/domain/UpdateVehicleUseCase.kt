package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * POSTs an update: of a vehicle (fromVehicleDetailView, to the vehicles path, with
 * short_vehicle_id) or of the profile's primary vehicle fields (to the user's profile path).
 * Emits whether the server accepted it.
 */
class UpdateVehicleUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    operator fun invoke(jsonBody: String, fromVehicleDetailView: Boolean): Flow<Boolean> = ioFlow {
        val url = if (fromVehicleDetailView) EcoScoreUrls.VEHICLES else EcoScoreUrls.profile()
        emit(ecoScoreRepository.updateVehicle(url, jsonBody, fromVehicleDetailView) is CommonResult.Success)
    }
}
