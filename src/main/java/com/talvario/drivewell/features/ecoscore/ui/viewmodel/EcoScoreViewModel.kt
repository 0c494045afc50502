/*
 * Each getter launches in viewModelScope, collects its use case and writes each emitted value to
 * its MutableStateFlow, exposed read-only. Because the use cases fall back to the cache, a failed
 * request can still set a cached value. Calling a getter again starts another collection, and the
 * last value written wins.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.domain.GetUserDrivingScoreUseCase
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleEcoScoreUseCase
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The eco score card's data: the vehicle's eco score and the user's driving score, each null until
 * loaded (or when neither the server nor the cache has one).
 */
class EcoScoreViewModel(
    private val getVehicleEcoScoreUseCase: GetVehicleEcoScoreUseCase,
    private val getUserDrivingScoreUseCase: GetUserDrivingScoreUseCase,
) : ViewModel() {

    private val _ecoScore = MutableStateFlow<VehicleEcoScoreResponseModel?>(null)
    /**
     * Exposed as StateFlow so only this class can set the value.
     */
    val ecoScore: StateFlow<VehicleEcoScoreResponseModel?> get() = _ecoScore

    private val _drivingScore = MutableStateFlow<ScoreObject?>(null)
    val drivingScore: StateFlow<ScoreObject?> get() = _drivingScore

    fun getVehicleEcoScore() {
        viewModelScope.launch {
            // catch only handles upstream errors. It logs the message and ends the flow without
            // emitting, so the state keeps its previous value, which is null at first.
            getVehicleEcoScoreUseCase()
                .catch { CLog.e(TAG, it.message.toString()) }
                .collect { _ecoScore.value = it }
        }
    }

    fun getUserDrivingScore() {
        viewModelScope.launch {
            getUserDrivingScoreUseCase()
                .catch { CLog.e(TAG, it.message.toString()) }
                .collect { _drivingScore.value = it }
        }
    }

    companion object {
        const val TAG = "EcoScoreViewModel"
    }
}
