package com.talvario.drivewell.features.ecoscore.ui.viewmodel

/**
 * Loading and error state of the vehicle class screens; the data itself is exposed by
 * VehicleClassViewModel's flows.
 */
sealed class VehicleClassUiState {
    object Init : VehicleClassUiState()
    object Error : VehicleClassUiState()
    data class IsLoading(val isLoading: Boolean) : VehicleClassUiState()
}
