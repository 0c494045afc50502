/*
 * Loads discount details for the dashboard card and decides when a reload is due.
 * fetchDiscountDetails first checks getDiscountSyncNow, but only once a successful fetch has been
 * recorded. It then collects the use case's flow, moving the exposed state through loading and
 * error values. Results, flags and timestamps go into the shared DiscountUtils and DiscountRepo
 * singletons, and later gate checks read them back.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration

open class DiscountCardViewModel constructor(
    private val discountUserUseCase: DiscountUserUseCase
) : ViewModel() {

    /**
     * Starts at Init and afterwards only carries loading and error values; successful data goes to
     * the repository instead.
     */
    private val state = MutableStateFlow<DiscountUiState>(DiscountUiState.Init)
    val mState: StateFlow<DiscountUiState> get() = state
    val mDiscount get() = DiscountRepo.INSTANCE.mDiscountObj

    fun setLoading() {
        state.value = DiscountUiState.IsLoading(true)
    }

    private fun hideLoading() {
        state.value = DiscountUiState.IsLoading(false)
    }

    private fun showError(msg: String) {
        state.value = DiscountUiState.Error(msg)
    }

    fun fetchDiscountDetails(mActivity: DwApp) {
        // Until a success sets discountAppOpenSync, every call fetches; after that, a call
        // proceeds only when getDiscountSyncNow agrees, and that check may also change the error
        // and stale flags.
        if (DiscountUtils.INSTANCE.discountAppOpenSync && !getDiscountSyncNow(mActivity)) {
            CLog.e("DiscountCardViewModel", "Skip the discount API call")
            return
        }

        viewModelScope.launch {
            discountUserUseCase.invoke()
                .onStart { setLoading() }
                .catch { error ->
                    hideLoading()
                    // A null message reaches the UI as the text "null" through toString.
                    showError(error.message.toString())
                    CLog.e("DiscountCardViewModel", error.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    // Set for every emitted result, whether it succeeded or not.
                    DiscountUtils.INSTANCE.discountFetchHappened = true
                    if (result is CommonResult.Success) {
                        DiscountRepo.INSTANCE.mDiscountObj.value = result.data
                        DiscountUtils.INSTANCE.discountAppOpenSync = true
                        // The update-interval check compares against this time on the next call.
                        DiscountUtils.INSTANCE.discountLastSync = DateTime()
                        DiscountUtils.INSTANCE.cacheDiscountData = result.data
                    } else if (result is CommonResult.Error) {
                        DiscountUtils.INSTANCE.isErrorDiscount = true
                        // A CommonResult.Error only sets the flag and the retry timer; the UI
                        // state is not moved to Error.
                        DiscountUtils.INSTANCE.discountErrorSync = DateTime()
                        CLog.e("DiscountCardViewModel", "error :" + result.rawRespose)
                    } else {
                        CLog.e("DiscountCardViewModel", "Response is null")
                    }
                }
        }
    }

    // Decides whether to fetch again: after the update interval, after the error retry
    // interval following a failed fetch, or when the cached data has become stale.
    private fun getDiscountSyncNow(app: DwApp): Boolean {

        var sync = false
        val updateIntervalMins = DiscountUtils.INSTANCE.getUpdateIntervalMins(app)
        // Counted in whole minutes, truncated, so 59 min 50 s counts as 59.
        val discountLastSync = Duration(DiscountUtils.INSTANCE.discountLastSync, DateTime()).standardMinutes
        val errorRetryInterval = DiscountUtils.INSTANCE.getErrorRetryMins(app)
        val discoutErrorSync =
            Duration(DiscountUtils.INSTANCE.discountErrorSync, DateTime()).standardMinutes
        var lastModified: Long = 0

        // With no cached modified date, lastModified stays 0, so the stale branch cannot fire, and
        // with a positive update interval the last branch clears the stale flag.
        if (DiscountUtils.INSTANCE.cacheDiscountData.lastModifiedDate != "") {
            val lastModifiedDate = DateTime.parse(DiscountUtils.INSTANCE.cacheDiscountData.lastModifiedDate)
            lastModified = Duration(lastModifiedDate, DateTime()).standardMinutes
        }

        val staleRetryIntervalMins = DiscountUtils.INSTANCE.getStaleRetryMins(app)
        // Only the first matching branch runs, and comparisons are strict: with a 60 minute
        // interval, a sync exactly 60 minutes ago does not refetch, while 61 does.
        if (discountLastSync > updateIntervalMins) {
            sync = true
            DiscountUtils.INSTANCE.isStaleEnable = true
        } else if (DiscountUtils.INSTANCE.isErrorDiscount && discoutErrorSync > errorRetryInterval) {
            // Clearing the flag makes the retry happen once per failure, until another error
            // result sets it again.
            sync = true
            DiscountUtils.INSTANCE.isErrorDiscount = false
        } else if (DiscountUtils.INSTANCE.isStaleEnable && lastModified > updateIntervalMins) {
            DiscountUtils.INSTANCE.isStaleEnable = true

            // This branch is reached only when the update interval has not passed; with a stale
            // retry of 15, a last sync 20 minutes ago still fetches.
            if (discountLastSync > staleRetryIntervalMins) {
                sync = true
            }
        } else if (lastModified < updateIntervalMins) {
            DiscountUtils.INSTANCE.isStaleEnable = false
        }
        return sync
    }
}
