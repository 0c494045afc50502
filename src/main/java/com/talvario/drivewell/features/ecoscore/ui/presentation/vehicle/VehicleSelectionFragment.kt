/*
 * Lists vehicle classes for the user to choose from, records the choice in the activity-scoped
 * VehicleClassViewModel, and pops itself off the back stack. setAdapter loads the list from
 * EcoScoreUtils into vehicles. The lazily built adapter then wraps that list together with the
 * marketing materials manager and the current selection. Choosing a class stores its id and clears
 * the stored fuel type in the same view model.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.VehicleListBinding
import com.talvario.drivewell.features.ecoscore.data.VehicleType
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.CustomItemDecoration
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

class VehicleSelectionFragment: DwFragment(), VehicleRecyclerAdapter.IVehicleRecyclerAdapter {
    /**
     * Filled by setAdapter just before the lazy adapter is first read. If getVehicleList yields
     * null, the adapter is null too and the list shows nothing.
     */
    private var vehicles: List<VehicleType>? = null
    private val vehicleClassViewModel: VehicleClassViewModel by activityViewModels()
    private val vehicleSelectionScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.VEHICLE_CLASS_SELECTION
    /**
     * Evaluated once per fragment, so later setAdapter calls reassign vehicles but keep the first
     * adapter and its list. The preselection is the view model's selectedVehicleClass when
     * non-null, otherwise the current value of appProfileVehicleClass.
     */
    private val vehicleRecyclerAdapter: VehicleRecyclerAdapter? by lazy {
       vehicles?.let {
           val appProfileVehicleClass = vehicleClassViewModel.appProfileVehicleClass.value
           val selectedVehicleClass = vehicleClassViewModel.selectedVehicleClass
           val selectedVehicle = selectedVehicleClass ?: appProfileVehicleClass
           VehicleRecyclerAdapter(
               it,
               this,
               MarketingMaterialsManager.get(mActivity), selectedVehicle

           )
       }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.vehicle_list
        mTitleResId = R.string.vehicle_class
    }

    companion object {
        const val TAG = "VehicleSelectionFragment"
        @JvmStatic
        fun newInstance(): VehicleSelectionFragment {
            val instance = VehicleSelectionFragment()
            CLog.v(TAG, "VehicleSelectionFragment newInstance")
            return instance
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the screen is logged with false here and with true there.
        analyticsLogger.logAnalytics(vehicleSelectionScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(vehicleSelectionScreen, true)
    }
    private var _viewBinding: VehicleListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = VehicleListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()

    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to keep it from referencing the
        // destroyed RecyclerView.
        viewBinding.vehicleList.adapter = null
        _viewBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    fun setAdapter(){
        // Reloaded on every call, but only the first load reaches the adapter, because the adapter
        // is lazy.
        vehicles = EcoScoreUtils.INSTANCE.getVehicleList(mActivity)
        val linearLayoutManager =  LinearLayoutManager(this.mActivity.applicationContext, RecyclerView.VERTICAL, false)
        viewBinding.vehicleList.layoutManager = linearLayoutManager
        viewBinding.vehicleList.adapter = vehicleRecyclerAdapter
        // Each call targets a freshly inflated RecyclerView, so adding one decoration per call
        // does not stack them on the same view.
        viewBinding.vehicleList.addItemDecoration(CustomItemDecoration(mActivity,resources.getDimensionPixelSize(R.dimen._10sdp)))

    }

    override fun showVehicleClassScreen(vehicleClass: VehicleType) {
        // Analytics and the view model both receive the class id rather than the VehicleType.
        analyticsLogger.logEvent(vehicleSelectionScreen, vehicleClass.id)
        vehicleClassViewModel.selectedVehicleClass = vehicleClass.id
        // Reset to null so a fuel choice stored earlier does not carry over to the newly chosen
        // class.
        vehicleClassViewModel.selectedFuelType = null
        mActivity.supportFragmentManager.popBackStack()
    }
}
