package com.talvario.drivewell.features.familysharing.ui.dashboard

/**
 * Loading and error state of the family screens; the members are exposed through
 * FamilySharingRepo.
 */
sealed class FamilySharingUiState {
    object Init : FamilySharingUiState()
    data class Error(val message: String) : FamilySharingUiState()
    data class IsLoading(val isLoading: Boolean) : FamilySharingUiState()
}
