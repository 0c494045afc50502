package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.ecoscore.data.Efficiency
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.talvario.sdk.util.Sp
import com.velrivik.safety360.DwApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VehicleSelectionFragmentTest {
    private lateinit var activity: DwApp

    @Before
    fun setUp() {
        Sp.get(RuntimeEnvironment.getApplication()).edit().putString(
            MarketingMaterialsManager.PREF_MARKETING_MATERIALS,
            """[{"key":"VEHICLE_CLASS_JSON_STRING","text":"{\"vehicles\":[{\"id\":\"suv\",\"efficiency\":{\"ice\":9,\"hybrid\":6}},{\"id\":\"sedan\",\"efficiency\":{\"ice\":7,\"diesel\":6}}]}"},
                {"key":"VEHICLE_CLASS_NAME_SUV","text":"SUV"},{"key":"VEHICLE_CLASS_DESCRIPTION_SUV","text":"Sport utility"},
                {"key":"VEHICLE_CLASS_NAME_SEDAN","text":"Sedan"},{"key":"VEHICLE_CLASS_DESCRIPTION_SEDAN","text":"Saloon car"}]"""
        ).commit()
        activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
    }

    private fun row(position: Int): RecyclerView.ViewHolder {
        FeatureTestServer.waitFor { true }
        val list = (activity.findViewById<RecyclerView>(R.id.vehicle_list) ?: activity.findViewById(R.id.fuel_type_list))!!
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun classIsPickedFromTheClassListAndFuelFromItsFuelTypes() {
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[VehicleClassViewModel::class.java]

        activity.showFragment(VehicleSelectionFragment.TAG, VehicleSelectionFragment.newInstance())
        val sedan = row(1) as VehicleRecyclerAdapter.VehicleListViewViewHolder
        assertEquals("Sedan", sedan.binding.title.text.toString())
        sedan.binding.vehicleInfo.performClick()
        assertEquals("sedan", viewModel.selectedVehicleClass)

        val noFuelYet = activity.getString(R.string.hcv_float_text)
        val fuelTypes = FuelTypeSelectionFragment.newInstance().apply {
            arguments = Bundle().apply {
                putParcelable("EFFICIENCY", Efficiency(7, null, 6))
                putString("FUEL_TYPE", noFuelYet)
            }
        }
        activity.showFragment(FuelTypeSelectionFragment.TAG, fuelTypes)
        val diesel = row(1) as FuelTypeRecyclerAdapter.FuelTypeListViewViewHolder
        assertEquals("Diesel", diesel.binding.fuelType.text.toString())
        diesel.binding.fuelType.performClick()
        assertEquals("Diesel", viewModel.selectedFuelType)
        assertEquals("sedan", viewModel.selectedVehicleClass)
    }
}
