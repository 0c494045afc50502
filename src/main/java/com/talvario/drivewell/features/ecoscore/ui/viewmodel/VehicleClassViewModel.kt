/*
 * Loads the user's vehicles and app-profile eco fields (vehicle class and fuel type), decides
 * whether the dashboard should prompt for them, and sends create, update and profile-update
 * requests. Each network call runs in viewModelScope. On success it re-reads local storage through
 * refreshLocalStoredVehicles or refreshLocalAppUserEcoFields, and those methods publish into the
 * StateFlows and LiveData that the UI observes. Several paths write the dashboard prompt flag, so
 * the last write wins. The shared `state` flow carries loading and error for create and both
 * updates.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.domain.CreateVehicleUseCase
import com.talvario.drivewell.features.ecoscore.domain.EcoScoreDataStoreUseCase
import com.talvario.drivewell.features.ecoscore.domain.GetProfileUseCase
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleListUseCase
import com.talvario.drivewell.features.ecoscore.domain.UpdateVehicleUseCase
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VehicleClassViewModel(
    private val getVehicleListUseCase: GetVehicleListUseCase,
    private val ecoScoreDataStoreUseCase: EcoScoreDataStoreUseCase,
    private val createVehicleUseCase: CreateVehicleUseCase,
    private val updateVehicleUseCase: UpdateVehicleUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : ViewModel() {
    /**
     * Holds one UI state at a time, so each helper replaces the last one. In a failure the order
     * hideLoading then showError leaves Error as the final value.
     */
    private val state : MutableStateFlow<VehicleClassUiState> = MutableStateFlow(VehicleClassUiState.Init)
    /**
     * Entry-point name set by the UI. getVehicles compares it with "More".
     */
    private var screen: String? = null

    /**
     * Null means not yet decided. refreshLocalStoredVehicles sets it true for a non-empty stored
     * list and false for an empty one, and clearVehicleClassData resets it to null.
     */
    private val _isGetVehiclesFetchMade : MutableLiveData<Boolean?> = MutableLiveData()
    val isGetVehiclesFetchMade : LiveData<Boolean?> get() = _isGetVehiclesFetchMade

    /**
     * Null until refreshLocalAppUserEcoFields first runs. Whether it is null also decides if that
     * method writes the dashboard flag.
     */
    private val _isAppUserProfileFetchMade : MutableLiveData<Boolean?> = MutableLiveData()
    val isAppUserProfileFetchMade : LiveData<Boolean?> get() = _isAppUserProfileFetchMade

    /**
     * Set true by getVehicles on an empty list and by a failed profile fetch, and set false after
     * a successful create. Both refresh methods also write it, so whichever write comes last is
     * the value observers see.
     */
    private val _shouldShowVehicleFlowInDash : MutableLiveData<Boolean?> = MutableLiveData()
    val shouldShowVehicleFlowInDash : LiveData<Boolean?> get() = _shouldShowVehicleFlowInDash

    /**
     * Null until a create attempt ends. It is false on an exception or a failed result.
     */
    private val _addVehicleSuccess = MutableStateFlow<Boolean?>(null)
    val addVehicleSuccess: StateFlow<Boolean?> get() = _addVehicleSuccess

    private val _primaryVehicle = MutableStateFlow<VehicleList.Vehicle?>(null)
    val primaryVehicle: StateFlow<VehicleList.Vehicle?> get() = _primaryVehicle

    /**
     * Starts empty. It is only overwritten with non-empty stored profile values or with the eco
     * class of a vehicle that has both fields.
     */
    private val _appProfileVehicleClass = MutableStateFlow("")
    val appProfileVehicleClass: StateFlow<String> get() = _appProfileVehicleClass

    private val _appProfileFuelType = MutableStateFlow("")
    val appProfileFuelType: StateFlow<String> get() = _appProfileFuelType

    /**
     * Only written when no stored vehicle has both eco fields.
     */
    private val _firstVehicleWithoutEcoFields = MutableStateFlow<VehicleList.Vehicle?>(null)
    val firstVehicleWithoutEcoFields: StateFlow<VehicleList.Vehicle?> get() = _firstVehicleWithoutEcoFields

    /**
     * The pending user choice. A successful create, vehicle update or profile update clears both
     * fields.
     */
    var selectedVehicleClass: String? = null
    var selectedFuelType: String? = null
    /**
     * Taken from the last vehicle in the stored list that has both eco fields.
     */
    var primaryVehicleId: Long? = null
    private val _updateVehicleSuccess = MutableStateFlow<Boolean?>(null)
    val updateVehicleSuccess: StateFlow<Boolean?> get() = _updateVehicleSuccess


    /**
     * Null means no decision. clearVehicleSelectionInAddFlowFlag resets it after it has been
     * handled.
     */
    private val _shouldShowVehicleSelectionInAddVehicleFlow : MutableLiveData<Boolean?> = MutableLiveData()
    val shouldShowVehicleSelectionInAddVehicleFlow : LiveData<Boolean?> get() = _shouldShowVehicleSelectionInAddVehicleFlow

    fun getMState() : StateFlow<VehicleClassUiState> {
        return state
    }

    fun setEntryPointScreen(vehicle: String) {
        screen = vehicle
    }

    fun getEntryPointScreen(): String? {
        return screen
    }

    private fun hideLoading(){
        state.value = VehicleClassUiState.IsLoading(false)
    }

    private fun setLoading(){
        state.value = VehicleClassUiState.IsLoading(true)
    }

    private fun showError(){
        state.value = VehicleClassUiState.Error
    }

    fun clearState() {
        state.value = VehicleClassUiState.Init
    }

    fun clearVehicleSelectionInAddFlowFlag() {
        _shouldShowVehicleSelectionInAddVehicleFlow.value = null
    }

    fun clearVehicleClassData() {
        _shouldShowVehicleFlowInDash.value = null
        _isGetVehiclesFetchMade.value = null
        _isAppUserProfileFetchMade.value = null
    }

    fun clearUpdateFlag(){
        _updateVehicleSuccess.value = null
    }

    /**
     * Returns at once. The clear runs later in the coroutine.
     */
    fun clearEcoScoreDataStore() {
        viewModelScope.launch {
            ecoScoreDataStoreUseCase.clearEcoScoreDataStore()
        }
    }

    /**
     * Builds a body such as {"eco_class":"A","fuel_type":"B"}.
     */
    fun createVehicle(vehicleClass: String, fuelType: String) {
        viewModelScope.launch {
            val jsonBody = Gson().toJsonTree(hashMapOf(
                "eco_class" to vehicleClass,
                "fuel_type" to fuelType
            )).toString()
            // The flow shows loading on start. On an exception it publishes false and ends in the
            // Error state.
            createVehicleUseCase.invoke(jsonBody)
                .onStart {
                    setLoading()
                }
                .catch {
                    hideLoading()
                    _addVehicleSuccess.value = false
                    showError()
                }
                .collect{ isSuccess ->
                    CLog.i("VehicleClassViewModel Vehicle created status: ", isSuccess.toString())
                    hideLoading()
                    _addVehicleSuccess.value = isSuccess
                    // On success it re-reads stored vehicles, hides the dashboard prompt and
                    // forgets the selection.
                    if (isSuccess) {
                        refreshLocalStoredVehicles()
                        _shouldShowVehicleFlowInDash.value = false
                        selectedVehicleClass = null
                        selectedFuelType = null
                    } else {
                        showError()
                    }
                }
        }
    }

    /**
     * Sets no loading state, and errors are only logged, so the flags keep their previous values.
     */
    fun getVehicles() {
        viewModelScope.launch {
            getVehicleListUseCase.invoke()
                .onStart {

                }
                .catch {
                    CLog.e("VehicleClassViewModel", it.message.toString())
                }
                .collect { vehicles ->
                    if (vehicles.vehicles.isNotEmpty()) {
                        // Stays true only if no vehicle has both ecoClass and fuelType. For
                        // example, with three vehicles where only the second has both, it ends
                        // false.
                        var shouldShowEcoClassFlow = true
                        vehicles.vehicles.forEach { vehicle ->
                            if (vehicle.ecoClass != null && vehicle.fuelType != null) {
                                shouldShowEcoClassFlow = false
                            }
                        }
                        // A null screen also passes this check, so only the "More" entry point
                        // suppresses the flag.
                        if (getEntryPointScreen() != "More") {
                            _shouldShowVehicleSelectionInAddVehicleFlow.value = shouldShowEcoClassFlow
                        }
                        // For a non-empty list, the dashboard and fetch-made flags come from the
                        // stored copy read here, not from this response.
                        refreshLocalStoredVehicles()
                    } else {
                        // An empty list only raises the dashboard prompt and leaves the fetch-made
                        // flag untouched.
                        _shouldShowVehicleFlowInDash.value = true
                    }
                    CLog.i("VehicleClassViewModel result: ", vehicles.vehicles.toString())
                }

        }
    }

    /**
     * A true result means the stored profile fields can be read back. A false result raises the
     * dashboard prompt, and exceptions are only logged.
     */
    fun getAppProfileVehicleFields() {
        viewModelScope.launch {
            getProfileUseCase.invoke()
                .onStart {

                }
                .catch {
                    CLog.e("VehicleClassViewModel", it.message.toString())
                }
                .collect{ isSuccess ->
                    if (isSuccess) {
                        refreshLocalAppUserEcoFields()
                    } else {
                        _shouldShowVehicleFlowInDash.value = true
                    }
                    CLog.i("VehicleClassViewModel result status: ", isSuccess.toString())
                }
        }
    }


    fun refreshLocalAppUserEcoFields() {
        viewModelScope.launch {
            val vehicleClass = ecoScoreDataStoreUseCase.getStoredAppProfileVehicleClass()
            val fuelType = ecoScoreDataStoreUseCase.getStoredAppProfileFuelType()
            // Empty stored values never clear a value that was already published.
            if (vehicleClass.isNotEmpty()) {
                _appProfileVehicleClass.value = vehicleClass
            }
            if (fuelType.isNotEmpty()) {
                _appProfileFuelType.value = fuelType
            }
            // The first call only records the fetch-made flag. Later calls also set the prompt.
            // For example, a class "A" with an empty fuel gives false first, then the prompt
            // becomes true on the next call.
            if (isAppUserProfileFetchMade.value != null) {
                _shouldShowVehicleFlowInDash.value =
                    vehicleClass.isEmpty() || fuelType.isEmpty()
            }
            // True only when both stored values are non-empty.
            _isAppUserProfileFetchMade.value = vehicleClass.isNotEmpty() && fuelType.isNotEmpty()
        }
    }

    fun refreshLocalStoredVehicles() {
        viewModelScope.launch {
            ecoScoreDataStoreUseCase.invoke()
                .collect { vehicles ->
                    val vehicleList = vehicles.vehicles
                    if (vehicleList.isNotEmpty()) {
                        var shouldShowEcoClassFlow = true
                        // The loop does not stop at the first match, so a later complete vehicle
                        // overwrites the primary vehicle and the profile fields.
                        vehicleList.forEach { vehicle ->
                            if (vehicle.ecoClass != null && vehicle.fuelType != null) {
                                shouldShowEcoClassFlow = false
                                _primaryVehicle.value = vehicle
                                primaryVehicleId = vehicle.shortVehicleId
                                _appProfileVehicleClass.value = vehicle.ecoClass!!
                                _appProfileFuelType.value = vehicle.fuelType!!
                            }
                        }
                        // Choice order is: the first vehicle with a tag MAC address, then the
                        // first one whose primary driver matches the current profile, then the
                        // first in the list. The list is non-empty here, so index 0 exists.
                        if (shouldShowEcoClassFlow) {
                            val firstSbcUserVehicle = vehicleList.find { it.tagMacAddress != null }
                            val firstOwnerVehicle = vehicleList.find {
                                // The cached profile is read inside the predicate for each vehicle
                                // until one matches. A null profile matches nothing.
                                val profile = DataCache.get().currentProfile.value
                                profile != null && it.primaryDriverShortUserId == profile.shortUserId
                            }
                            val firstVehicle = vehicleList[0]
                            if (firstSbcUserVehicle != null) {
                                _firstVehicleWithoutEcoFields.value = firstSbcUserVehicle
                            } else if (firstOwnerVehicle != null) {
                                _firstVehicleWithoutEcoFields.value = firstOwnerVehicle
                            } else {
                                _firstVehicleWithoutEcoFields.value = firstVehicle
                            }
                        }
                        _shouldShowVehicleFlowInDash.value = shouldShowEcoClassFlow
                        _isGetVehiclesFetchMade.value = true
                    } else {
                        // An empty stored list leaves the dashboard flag and the primary vehicle
                        // unchanged.
                        _isGetVehiclesFetchMade.value = false
                    }
                }
        }
    }

    /**
     * The body carries short_vehicle_id as a number along with the two eco fields. It passes true
     * to the use case, while updateProfile passes false.
     */
    fun updateVehicle(vehicleClass: String, fuelType: String, shortVehicleId: Long) {
        viewModelScope.launch {
            val jsonBody = Gson().toJsonTree(hashMapOf(
                "short_vehicle_id" to shortVehicleId,
                            "eco_class" to vehicleClass,
                            "fuel_type" to fuelType
                        )).toString()
            // Failures and exceptions leave updateVehicleSuccess unchanged. Only success sets it,
            // and clearUpdateFlag returns it to null.
            updateVehicleUseCase.invoke(jsonBody, true)
                        .onStart {
                            setLoading()
                        }
                        .catch {
                            hideLoading()
                            showError()
                        }
                        .collect{ isSuccess ->
                            CLog.i("VehicleClassViewModel Vehicle updated status: ", isSuccess.toString())
                            hideLoading()
                            if (isSuccess) {
                                refreshLocalStoredVehicles()
                                _updateVehicleSuccess.value = true
                                selectedVehicleClass = null
                                selectedFuelType = null
                            } else {
                                showError()
                            }
                        }
                }
    }

    /**
     * Follows the same flow as updateVehicle, but with profile keys. On success it re-reads the
     * profile fields instead of the vehicles.
     */
    fun updateProfile(vehicleClass: String, fuelType: String) {
        viewModelScope.launch {
            val jsonBody = Gson().toJsonTree(hashMapOf(
                "primary_vehicle_class" to vehicleClass,
                "primary_vehicle_fuel" to fuelType
            )).toString()
            updateVehicleUseCase.invoke(jsonBody, false)
                .onStart {
                    setLoading()
                }
                .catch {
                    hideLoading()
                    showError()
                }
                .collect{ isSuccess ->
                    CLog.i("VehicleClassViewModel Profile updated status: ", isSuccess.toString())
                    hideLoading()
                    if (isSuccess) {
                        refreshLocalAppUserEcoFields()
                        // Shares the flag with updateVehicle, so an observer cannot tell which of
                        // the two updates succeeded.
                        _updateVehicleSuccess.value = true
                        selectedVehicleClass = null
                        selectedFuelType = null
                    } else {
                        showError()
                    }
                }
        }
    }

}
