/*
 * Drives the family sharing dashboard. It runs the fetch use case, turns its progress into
 * FamilySharingUiState values on a StateFlow, and writes the fetched member list into the
 * FamilySharingRepo holder that mMemberProfileInfo reads. It also answers two display questions,
 * one from client config and one from resources. It reads and writes one boolean card-close flag
 * in a DataStore. Work started in viewModelScope stops when the ViewModel is cleared.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FamilySharingDashboardViewModel(
    @AppUserPreferences private val dataStore: DataStore<Preferences>,
    private val fetchFSharingUseCase: FetchFamilySharingUserUseCase
) : ViewModel() {


    //Family List of members
    val mMemberProfileInfo get() = FamilySharingRepo.mMemberProfile


    /**
     * Starts at Init, and each helper below replaces the whole value. Because StateFlow is
     * conflated, a slow collector may see only Error and never the IsLoading(false) set just
     * before it.
     */
    private val state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    val mState: StateFlow<FamilySharingUiState> get() = state

    private fun hideLoading() {
        state.value = FamilySharingUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = FamilySharingUiState.IsLoading(true)
    }

    private fun showError(error: String) {
        state.value = FamilySharingUiState.Error(error)
    }

    /**
     * onStart marks loading before the use case runs. flowOn moves only the use case's upstream
     * work to IO; onStart, catch and collect run in viewModelScope's context. Results that are not
     * Success only clear the loading state.
     */
    fun fetchFamilySharingDetails() {
        viewModelScope.launch {
            fetchFSharingUseCase()
                .flowOn(Dispatchers.IO)
                .onStart { setLoading() }
                .catch { e ->
                    hideLoading()
                    // If the exception has no message, the UI receives the text "null".
                    showError(e.message.toString())
                    CLog.e("FamilySharingDashboardViewModel", e.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    if (result is CommonResult.Success) {
                        val memberProfileList: List<MemberProfile> = result.data
                        // A list of 3 members is stored and FamilyUtils is given the count 3. An
                        // empty list only clears the stored members, so the count in FamilyUtils
                        // stays at its earlier value.
                        if (memberProfileList.isNullOrEmpty().not()) {
                            if (memberProfileList.size > 0) {
                                FamilySharingRepo.mMemberProfile.value = memberProfileList
                                FamilyUtils.setFamilyMemberSize(memberProfileList.size)
                            }
                        } else if (memberProfileList.isNullOrEmpty()) {
                            FamilySharingRepo.mMemberProfile.value = emptyList()
                        }
                    }
                }
        }
    }

    object FamilyPreferencesKeys {
        /**
         * Values are saved under this exact name, so renaming the string would stop earlier saved
         * values from being read.
         */
        val PREF_CARD_CLOSE = booleanPreferencesKey("PREF_CARD_CLOSE")
    }

    //Close family card
    fun isShowCloseBtn(mActivity: DwApp): Boolean {
        val key = mActivity.getString(R.string.show_close_btn)
        // This returns true only when the config has the key and its value is true. A missing key
        // gives false.
        if (DwApplication.mClientConfigManager.hasKey(key)) {
            val isCloseToShow = DwApplication.mClientConfigManager.getBoolean(key)
            if (isCloseToShow) {
                return true
            }
        }
        return false
    }

    //Show the family See all details Link
    fun isShowFamilyDetailsBtn(mActivity: DwApp): Boolean {
        // The answer comes from a boolean resource, so it depends on the build and the device
        // configuration, not on runtime state.
        return mActivity.resources.getBoolean(R.bool.is_family_summary_screen_to_show)
    }

    //Read the data store Data
    fun readUserData(): Flow<Boolean> {
        // An IOException while reading is replaced by empty preferences, so the flag reads false.
        // Any other exception reaches the collector.
        return dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            val isCardClose = preferences[FamilyPreferencesKeys.PREF_CARD_CLOSE] ?: false
            isCardClose
        }
    }

    /**
     * The edit runs asynchronously. Collectors of readUserData see the new value once the edit is
     * committed.
     */
    fun saveUserData(pref: Boolean) {
        viewModelScope.launch {
            dataStore.edit { preferences ->
                preferences[FamilyPreferencesKeys.PREF_CARD_CLOSE] = pref
            }
        }
    }

}
