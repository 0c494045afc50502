/*
 * Fetches streak data for a details screen and exposes it through two state flows, one for loading
 * and error status and one for the streak values. Construction triggers the first fetch, and each
 * later getStreaks call launches another collection. Successful data is also written to
 * StreaksRepo.mStreaks.
 */
package com.talvario.drivewell.features.streaks.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase
import com.talvario.drivewell.features.streaks.domain.repo.StreaksRepo
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class StreaksViewModel(private val fetchStreaksUseCase: FetchStreaksUseCase) : ViewModel() {
    /**
     * Starts at Init, moves to IsLoading(true) when a fetch begins, then to IsLoading(false), or
     * to Error if the flow throws.
     */
    private val state: MutableStateFlow<StreaksUiState> = MutableStateFlow(StreaksUiState.Init)
    val mState: StateFlow<StreaksUiState> = state

    private val _mStreaksDetails: MutableStateFlow<Streaks> = MutableStateFlow(Streaks())
    val mStreaksDetails = _mStreaksDetails

    init {
        getStreaks()
    }

    private fun hideLoading() {
        state.value = StreaksUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = StreaksUiState.IsLoading(true)
    }

    private fun showError(message: String) {
        state.value = StreaksUiState.Error(message)
    }

    fun getStreaks() {
        viewModelScope.launch {
            // flowOn moves the use case's upstream work onto the IO dispatcher, while collection
            // and the state updates stay in viewModelScope.
            fetchStreaksUseCase().flowOn(Dispatchers.IO).onStart {
                setLoading()
            }.catch { error ->
                hideLoading()
                // A null message becomes the text "null".
                showError(error.message.toString())
                CLog.e(
                    "FSDetailedViewModel - getFamilySharingStreaks",
                    error.message.toString()
                )
            }.collect {
                hideLoading()
                // Only Success is handled, so other results leave the state at IsLoading(false)
                // and the streak values unchanged.
                when (it) {
                    is CommonResult.Success -> {
                        StreaksRepo.mStreaks.value = it.data
                        _mStreaksDetails.value = it.data
                    }
                }
            }
        }
    }

    sealed class StreaksUiState {
        object Init : StreaksUiState()
        data class Error(val message: String) : StreaksUiState()
        data class IsLoading(val isLoading: Boolean) : StreaksUiState()
    }
}
