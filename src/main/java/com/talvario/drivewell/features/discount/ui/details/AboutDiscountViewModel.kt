/*
 * Holds the state behind the about-discount screen. getCurrentScore collects the use case's score
 * flow: it turns loading on when collection starts, turns it off on every emission or thrown
 * error, and stores a successful score in the risk-score flow. A thrown error ends up in the UI
 * state as Error, but a CommonResult.Error only produces a toast on the passed-in activity. The
 * enabled flag and the risk categories are read from the DiscountRepo singleton's current config
 * each time they are called, so they reflect whatever config has loaded by then.
 */
package com.talvario.drivewell.features.discount.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountUiState
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AboutDiscountViewModel(
    private val discountUserUseCase: DiscountUserUseCase
) : ViewModel() {


    /**
     * Stays at Init until getCurrentScore first runs.
     */
    private val _state = MutableStateFlow<DiscountUiState>(DiscountUiState.Init)
    /**
     * Holds a default ScoreObject until a Success result arrives.
     */
    private val _discountRiskScore = MutableStateFlow(ScoreObject())

    private fun setLoading() {
        _state.value = DiscountUiState.IsLoading(true)
    }

    private fun hideLoading() {
        _state.value = DiscountUiState.IsLoading(false)
    }

    private fun showError(msg : String) {
        _state.value = DiscountUiState.Error(msg)
    }

    /**
     * Exposed with its mutable type, so code holding the view model can also write the score.
     */
    val mDiscountRiskScore: MutableStateFlow<ScoreObject>
        get() = _discountRiskScore

    val mState: StateFlow<DiscountUiState>
        get() = _state


    fun getCurrentScore(mActivity : DwApp) {
        viewModelScope.launch {
            // flowOn moves the use case's upstream work to the IO dispatcher, while collection and
            // the state writes stay in viewModelScope.
            discountUserUseCase.getCurrentScore().flowOn(Dispatchers.IO)
                .onStart { setLoading() }.catch { error ->
                    hideLoading()
                    // A null message becomes the text "null" here rather than an empty string.
                    showError(error.message.toString())
                    CLog.e("AboutDiscountViewModel",error.message.toString())
                }.collect {
                    // Loading is cleared before branching, so the later hideLoading in the Error
                    // branch sets the same value again.
                    hideLoading()
                    when (it) {
                        is CommonResult.Success -> {
                            _discountRiskScore.value = it.data
                        }

                        is CommonResult.Error -> {
                            hideLoading()
                            mActivity.toast("AboutDiscountViewModel", mActivity.getString(R.string.something_went_wrong_error), 1)
                        }
                    }
                }
        }
    }

    fun isEnabledDiscount(): Boolean {
        // A config that is not loaded yet counts as disabled.
        return DiscountRepo.INSTANCE.mDiscountConfig.value?.enable ?: false
    }
    fun getRiskCatagory() : List<DiscountConfig.DiscountRiskCategoryConfig> {
        var mList: List<DiscountConfig.DiscountRiskCategoryConfig> = emptyList()
        // Returns an empty list when either the config or its category list is null.
        if (DiscountRepo.INSTANCE.mDiscountConfig.value?.discountRiskCategories != null) {
            mList = DiscountRepo.INSTANCE.mDiscountConfig.value?.discountRiskCategories!!
        }
        return mList
    }
}
