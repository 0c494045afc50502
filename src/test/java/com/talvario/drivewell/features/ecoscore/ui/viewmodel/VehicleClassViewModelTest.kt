package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.sdk.util.Sp
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleClassViewModelTest {
    private val server = FeatureTestServer()
    private lateinit var activity: DwApp

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server.start(app)
        Sp.get(app).edit().putString(
            MarketingMaterialsManager.PREF_MARKETING_MATERIALS,
            """[{"key":"VEHICLE_CLASS_JSON_STRING","text":"{\"vehicles\":[{\"id\":\"suv\",\"efficiency\":{\"ice\":9,\"hybrid\":6}},{\"id\":\"sedan\",\"efficiency\":{\"ice\":7,\"diesel\":6}}]}"},
                {"key":"FUEL_HYBRID","text":"Hybrid electric"}]"""
        ).commit()
        runBlocking { FeatureComponents.ecoScoreRepository().clearEcoScoreDataStore() }
        activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun vehicleIsCreatedThenUpdatedOnTheServerAndReadBack() {
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[VehicleClassViewModel::class.java]
        viewModel.getVehicles()
        FeatureTestServer.waitFor { viewModel.shouldShowVehicleFlowInDash.value != null }
        assertEquals(true, viewModel.shouldShowVehicleFlowInDash.value)

        // the class is picked from the vehicle-class list, the fuel from its fuel types
        val classes = EcoScoreUtils.INSTANCE.getVehicleList(activity)!!
        viewModel.selectedVehicleClass = classes[0].id
        viewModel.selectedFuelType = "Hybrid electric"
        viewModel.createVehicle(viewModel.selectedVehicleClass!!, EcoScoreUtils.INSTANCE.getFuelTypeKey(viewModel.selectedFuelType!!, activity))
        FeatureTestServer.waitFor { viewModel.primaryVehicle.value != null }
        assertEquals(true, viewModel.addVehicleSuccess.value)
        assertEquals("suv", server.vehicles()[0].get("eco_class").asString)
        assertEquals("hybrid", server.vehicles()[0].get("fuel_type").asString)
        assertNull(viewModel.selectedVehicleClass)

        viewModel.updateVehicle(classes[1].id, "diesel", viewModel.primaryVehicleId!!)
        FeatureTestServer.waitFor { viewModel.updateVehicleSuccess.value == true && viewModel.primaryVehicle.value?.ecoClass == "sedan" }
        assertEquals(1, server.vehicles().size)
        assertEquals("diesel", viewModel.appProfileFuelType.value)

        // read back from the server
        val stored = runBlocking { FeatureComponents.ecoScoreRepository().getVehicles("/api/v1/vehicles/") }
        assertEquals("sedan", (stored as com.talvario.drivewell.common.result.CommonResult.Success).data.vehicles[0].ecoClass)
    }
}
