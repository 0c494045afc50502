/*
 * Shows a vertical list of fuel-type labels, lets the user pick one, then passes the choice back
 * through the activity-scoped VehicleClassViewModel and pops itself off the back stack. In
 * onViewCreated, the arguments fill efficiency and selectedFuel. setAdapter then rebuilds the
 * fuelType list from efficiency and attaches the lazily created adapter. That adapter reads
 * selectedFuel on first access, so the arguments must be read before setAdapter runs. The adapter
 * calls back into showVehicleClassScreen when a row is chosen.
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
import com.talvario.drivewell.databinding.FuelTypeListBinding
import com.talvario.drivewell.features.ecoscore.data.Efficiency
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.CustomItemDecoration
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen

class FuelTypeSelectionFragment: DwFragment(), FuelTypeRecyclerAdapter.IFuelTypeRecyclerAdapter {
    /**
     * Backing list handed to the adapter. getFuelType clears and refills this same instance, so
     * the adapter built once still sees the fresh entries after the view is recreated.
     */
    private val fuelType = mutableListOf<String>()
    private val vehicleClassViewModel: VehicleClassViewModel by activityViewModels()
    /**
     * All-zero default. Without an EFFICIENCY argument, getFuelType adds nothing and the list
     * stays empty.
     */
    private var efficiency: Efficiency = Efficiency(0, 0, 0)
    private lateinit var selectedFuel: String
    private val fuelSelectionScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FUEL_TYPE_SELECTION

    /**
     * Built on first access in setAdapter and then reused for the life of the fragment, across
     * view recreations. When the preselected fuel equals the hcv_float_text string, null is passed
     * instead, so no row is given as the preselection.
     */
    private val fuelTypeRecyclerAdapter: FuelTypeRecyclerAdapter? by lazy {
        if (selectedFuel==mActivity.resources.getString(R.string.hcv_float_text)) {
            FuelTypeRecyclerAdapter(fuelType, this,null)
        } else {
            FuelTypeRecyclerAdapter(fuelType, this, selectedFuel)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fuel_type_list
        mTitleResId = R.string.phone_nav_menu_driving
    }

    companion object {
        const val TAG = "FuelTypeSelectionFragment"
        @JvmStatic
        fun newInstance(): FuelTypeSelectionFragment {
            val instance = FuelTypeSelectionFragment()
            CLog.v(TAG, "FuelTypeSelectionFragment newInstance")
            return instance
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: the screen is logged with false here and with true there.
        analyticsLogger.logAnalytics(fuelSelectionScreen, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(fuelSelectionScreen, true)
    }
    private var _viewBinding: FuelTypeListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = FuelTypeListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        bundle?.let {
            if (it.containsKey("EFFICIENCY")) {
                // The !! makes a present key with a null value throw instead of keeping the
                // all-zero default.
                efficiency = it.getParcelable<Efficiency>("EFFICIENCY")!!
            }
            if (it.containsKey("FUEL_TYPE")) {
                selectedFuel = it.getString("FUEL_TYPE")!!
            }
        }
        // Must follow the argument reads above, because the lazy adapter reads selectedFuel the
        // first time setAdapter touches it.
        setAdapter()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, viewBinding throws until the next onCreateView.
        _viewBinding = null
    }

    fun setAdapter(){
        getFuelType()
        val linearLayoutManager =  LinearLayoutManager(this.mActivity.applicationContext, RecyclerView.VERTICAL, false)
        viewBinding.fuelTypeList.layoutManager = linearLayoutManager
        viewBinding.fuelTypeList.adapter = fuelTypeRecyclerAdapter
        // Each call targets a freshly inflated RecyclerView, so adding one decoration per call
        // does not stack them on the same view.
        viewBinding.fuelTypeList.addItemDecoration(CustomItemDecoration(mActivity,resources.getDimensionPixelSize(R.dimen._10sdp)))
    }


    private fun getFuelType(){
        fuelType.clear()
        val marketingMctrl = MarketingMaterialsManager.get(mActivity)
        // Each label prefers the marketing text resolved by key and falls back to a bundled
        // default string when that resolution yields null.
        val petrolVarValue = marketingMctrl.resolve("FUEL_PETROL")?.text ?: mActivity.getString(R.string.idp_fuel_petrol_default)
        val hybridVarValue = marketingMctrl.resolve("FUEL_HYBRID")?.text ?: mActivity.getString(R.string.idp_fuel_hybrid_default)
        val dieselVarValue = marketingMctrl.resolve("FUEL_DIESEL")?.text ?: mActivity.getString(R.string.idp_fuel_diesel_default)

        // Entries are added in the fixed order petrol, hybrid, diesel, and only for values that
        // are non-null and nonzero. For example, ice 4, hybrid 0 and diesel 7 give [petrol,
        // diesel].
        if(efficiency.ice != null && efficiency.ice != 0) {
            fuelType.add(petrolVarValue)
        }
        if(efficiency.hybrid != null && efficiency.hybrid != 0){
            fuelType.add(hybridVarValue)
        }
        if(efficiency.diesel != null && efficiency.diesel != 0){
            fuelType.add(dieselVarValue)
        }

    }

    override fun showVehicleClassScreen(fuelType: String) {
        // The displayed label is mapped to a key only for analytics; the view model stores the
        // label itself. Popping the back stack returns to whichever screen opened this one.
        val fuelTypeKey = EcoScoreUtils.INSTANCE.getFuelTypeKey(fuelType,mActivity)
        analyticsLogger.logEvent(fuelSelectionScreen,fuelTypeKey)
        vehicleClassViewModel.selectedFuelType = fuelType
        mActivity.supportFragmentManager.popBackStack()
    }
}
