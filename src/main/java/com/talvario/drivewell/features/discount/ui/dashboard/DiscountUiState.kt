/*
 * Card screen states: the initial state, a loading on/off toggle, or an error message.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

sealed class DiscountUiState {
    object Init : DiscountUiState()
    data class Error(val message: String) : DiscountUiState()
    data class IsLoading(val isLoading: Boolean) : DiscountUiState()

}
