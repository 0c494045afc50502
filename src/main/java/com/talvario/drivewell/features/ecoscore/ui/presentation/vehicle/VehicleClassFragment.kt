package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.ecoscore.data.VehicleType
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassUiState
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.sdk.CLog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The vehicle screen: the vehicle class and fuel type of the user's vehicle, each opening its
 * selection list, and a save button that creates the vehicle on the server or updates the primary
 * one (a failed save shows a toast). The choices live in the activity's VehicleClassViewModel,
 * shared with the two lists; what is saved is read back from the server (the vehicles, and the
 * profile's vehicle fields) each time the screen is shown.
 */
@AndroidEntryPoint
class VehicleClassFragment : Hilt_VehicleClassFragment() {
    private val vehicleClassViewModel: VehicleClassViewModel by activityViewModels()

    lateinit var vehicleClassText: TextView
    lateinit var fuelTypeText: TextView
    lateinit var saveButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleResId = R.string.vehicle_class
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        vehicleClassText = TextView(context).apply { setOnClickListener { showVehicleSelection() } }
        fuelTypeText = TextView(context).apply { setOnClickListener { showFuelTypeSelection() } }
        saveButton = Button(context).apply { setOnClickListener { save() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(vehicleClassText)
            addView(fuelTypeText)
            addView(saveButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vehicleClassViewModel.getMState()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                saveButton.isEnabled = state !is VehicleClassUiState.IsLoading || !state.isLoading
                if (state is VehicleClassUiState.Error) {
                    mActivity.toast(TAG, getString(R.string.something_went_wrong_error), Toast.LENGTH_LONG)
                    vehicleClassViewModel.clearState()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        combine(vehicleClassViewModel.primaryVehicle, vehicleClassViewModel.appProfileVehicleClass, vehicleClassViewModel.appProfileFuelType) { _, _, _ -> }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { showSelection() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        vehicleClassViewModel.getVehicles()
        vehicleClassViewModel.getAppProfileVehicleFields()
    }

    /** The class chosen in this session, else the primary vehicle's, else the profile's. */
    fun currentVehicleClass(): String? = currentVehicleClass(vehicleClassViewModel)

    /** The fuel label chosen in this session, else the one of the primary vehicle's or the profile's fuel key. */
    fun currentFuelType(): String? = currentFuelType(vehicleClassViewModel, mActivity)

    private fun showSelection() {
        val vehicleClass = currentVehicleClass()
        vehicleClassText.text = vehicleClass?.let {
            MarketingMaterialsManager.get(mActivity).resolve("VEHICLE_CLASS_NAME_" + it.uppercase(Locale.ROOT))?.text ?: it
        } ?: getString(R.string.vehicle_class)
        fuelTypeText.text = currentFuelType() ?: getString(R.string.hcv_float_text)
        saveButton.text = getString(R.string.okay_got_it)
    }

    private fun showVehicleSelection() {
        mActivity.showFragment(VehicleSelectionFragment.TAG)
    }

    private fun showFuelTypeSelection() {
        mActivity.showFragment(FuelTypeSelectionFragment.TAG)
    }

    /**
     * Sends the chosen class and fuel (as its key): an update of the primary vehicle when there is
     * one, else a new vehicle.
     */
    fun save() {
        val vehicleClass = currentVehicleClass() ?: return
        val fuelType = currentFuelType() ?: return
        val fuelKey = EcoScoreUtils.INSTANCE.getFuelTypeKey(fuelType, mActivity)
        val primaryVehicleId = vehicleClassViewModel.primaryVehicleId
        CLog.i(TAG, "save $vehicleClass $fuelKey $primaryVehicleId")
        if (primaryVehicleId != null) {
            vehicleClassViewModel.updateVehicle(vehicleClass, fuelKey, primaryVehicleId)
        } else {
            vehicleClassViewModel.createVehicle(vehicleClass, fuelKey)
        }
    }

    companion object {
        const val TAG = "VehicleClassFragment"

        @JvmStatic
        fun newInstance(): VehicleClassFragment = VehicleClassFragment()

        private fun currentVehicleClass(viewModel: VehicleClassViewModel): String? =
            viewModel.selectedVehicleClass ?: viewModel.primaryVehicle.value?.ecoClass
                ?: viewModel.appProfileVehicleClass.value.ifEmpty { null }

        private fun currentFuelType(viewModel: VehicleClassViewModel, activity: DwApp): String? =
            viewModel.selectedFuelType
                ?: (viewModel.primaryVehicle.value?.fuelType ?: viewModel.appProfileFuelType.value.ifEmpty { null })
                    ?.let { EcoScoreUtils.INSTANCE.getFuelTypeDisplayValue(it, activity) }

        /**
         * The fuel type list for the class chosen on the vehicle screen (the activity's
         * VehicleClassViewModel): its fuel types, with the current fuel preselected.
         */
        @JvmStatic
        fun fuelTypeSelection(activity: DwApp): FuelTypeSelectionFragment {
            val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[VehicleClassViewModel::class.java]
            val vehicleType: VehicleType? =
                EcoScoreUtils.INSTANCE.getVehicleList(activity)?.firstOrNull { it.id == currentVehicleClass(viewModel) }
            return FuelTypeSelectionFragment.newInstance().apply {
                arguments = Bundle().apply {
                    vehicleType?.efficiency?.let { putParcelable("EFFICIENCY", it) }
                    putString("FUEL_TYPE", currentFuelType(viewModel, activity) ?: activity.getString(R.string.hcv_float_text))
                }
            }
        }
    }
}
