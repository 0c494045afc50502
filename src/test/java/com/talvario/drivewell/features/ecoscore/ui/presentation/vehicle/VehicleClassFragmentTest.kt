package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VehicleClassFragmentTest {
    private val server = FeatureTestServer()

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        runBlocking { FeatureComponents.ecoScoreRepository().clearEcoScoreDataStore() }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun hiltFragmentSavesTheChosenVehicleOnTheServer() {
        val activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[VehicleClassViewModel::class.java]
        viewModel.selectedVehicleClass = "van"
        viewModel.selectedFuelType = "Petrol"

        val fragment = VehicleClassFragment.newInstance()
        activity.showFragment(VehicleClassFragment.TAG, fragment)
        FeatureTestServer.waitFor { fragment.isResumed }
        assertEquals("van", fragment.vehicleClassText.text.toString())
        assertEquals("Petrol", fragment.fuelTypeText.text.toString())

        fragment.saveButton.performClick()
        FeatureTestServer.waitFor { viewModel.addVehicleSuccess.value == true }
        assertEquals("van", server.vehicles()[0].get("eco_class").asString)
        assertEquals("ice", server.vehicles()[0].get("fuel_type").asString)
    }
}
