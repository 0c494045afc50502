package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow

/**
 * Reads and clears what the eco score feature keeps in DataStore.
 */
class EcoScoreDataStoreUseCase(private val ecoScoreRepository: EcoScoreRepository) {
    /** The stored vehicle list, empty if none. */
    operator fun invoke(): Flow<VehicleList> = ioFlow {
        emit(ecoScoreRepository.getStoredVehicleList() ?: VehicleList(emptyList()))
    }

    suspend fun getStoredAppProfileVehicleClass(): String =
        ecoScoreRepository.getStoredAppProfileVehicleClass() ?: ""

    suspend fun getStoredAppProfileFuelType(): String =
        ecoScoreRepository.getStoredAppProfileFuelType() ?: ""

    suspend fun clearEcoScoreDataStore() = ecoScoreRepository.clearEcoScoreDataStore()
}
