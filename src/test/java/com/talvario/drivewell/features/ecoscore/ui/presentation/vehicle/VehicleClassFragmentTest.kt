/*
 * Drives the vehicle class screen that the dashboard opens. A class and fuel type are picked from
 * the lists, then saved, and the result is checked both in the server's vehicle list and in what a
 * later start reads back; a separate test checks that a failed save shows an error toast and that
 * the next save succeeds. open() clears the eco score data store first, so the screen reads the
 * vehicle from the server.
 */
package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.sdk.DriverSignIn
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VehicleClassFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    @Before
    fun hold() = FeatureStandIn.hold()

    /**
     * Measures and lays out the list at 480 by 800 pixels so the row is bound; the !! fails the
     * test if that position was not laid out.
     */
    private fun row(activity: DwApp, listId: Int, position: Int): RecyclerView.ViewHolder {
        val list = FeatureStandIn.screen<androidx.fragment.app.Fragment>(activity).requireView().requireViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** Opens the vehicle class screen from the dashboard, with nothing kept on the device. */
    private fun open(activity: DwApp): Pair<DwApp, VehicleClassFragment> {
        // runBlocking calls the suspend function that clears the data store before the screen
        // opens, so nothing kept from an earlier test can fill the screen.
        runBlocking { FeatureComponents.ecoScoreRepository().clearEcoScoreDataStore() }
        activity.requireViewById<Button>(R.id.dashboard_vehicle_class).performClick()
        // The screen's type comes from the declared return type, so callers can destructure the
        // pair straight into the activity and the fragment.
        return activity to FeatureStandIn.screen(activity)
    }

    @Test
    fun aSaveAnswered500ShowsItsFailureAndTheNextSaveSucceeds() {
        val (activity, screen) = open(DriverSignIn.signIn(FeatureStandIn.ann.email))
        FeatureStandIn.await { screen.vehicleClassText.text == "Sedan" }
        // The first row of the class list is SUV, as the marketing vehicle JSON lists suv first.
        screen.vehicleClassText.performClick()
        (row(activity, R.id.vehicle_list, 0) as VehicleRecyclerAdapter.VehicleListViewViewHolder).binding.vehicleInfo.performClick()
        // Picking a class shows the screen again, so it is fetched anew instead of reusing the
        // first one.
        val suv = FeatureStandIn.screen<VehicleClassFragment>(activity)
        // the screen shown again reads the vehicles; then the next request of their path, the save, fails
        FeatureStandIn.await { Regex("\"method\":\"GET\",\"path\":\"/api/v1/vehicles/\"").findAll(FeatureStandIn.call("GET", "/_stub/requests")).count() == 2 }
        FeatureStandIn.call("POST", "/_stub/fail?path=/api/v1/vehicles/&code=500")
        assertEquals("SUV", suv.vehicleClassText.text)
        suv.saveButton.performClick()
        FeatureStandIn.await { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        // The failed save stored no suv vehicle on the server.
        assertFalse(FeatureStandIn.call("GET", "/api/v1/vehicles/").contains("\"eco_class\":\"suv\""))
        suv.saveButton.performClick()
        FeatureStandIn.await { FeatureStandIn.call("GET", "/api/v1/vehicles/").contains("\"eco_class\":\"suv\"") }
        // Only one toast was shown in all: the failed save's error; the successful save showed
        // none.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun vehicleClassAndFuelTypeArePickedSavedAndReadBack() {
        // var, because each pick shows a new fragment, which has to be fetched again.
        var (activity, screen) = open(DriverSignIn.signIn(FeatureStandIn.ann.email))
        // the primary vehicle, read from the server
        FeatureStandIn.await { screen.vehicleClassText.text == "Sedan" && screen.fuelTypeText.text == "Petrol" }

        screen.vehicleClassText.performClick()
        (row(activity, R.id.vehicle_list, 0) as VehicleRecyclerAdapter.VehicleListViewViewHolder).binding.vehicleInfo.performClick()
        screen = FeatureStandIn.screen(activity)
        FeatureStandIn.await { screen.vehicleClassText.text == "SUV" }
        screen.fuelTypeText.performClick()
        // The label is checked before the click, so the click is known to pick the hybrid fuel
        // type.
        val hybrid = row(activity, R.id.fuel_type_list, 1) as FuelTypeRecyclerAdapter.FuelTypeListViewViewHolder
        assertEquals("Hybrid", hybrid.binding.fuelType.text.toString())
        hybrid.binding.fuelType.performClick()
        screen = FeatureStandIn.screen(activity)
        FeatureStandIn.await { screen.fuelTypeText.text == "Hybrid" }
        screen.saveButton.performClick()
        // Waits until the server's vehicle list has the suv class followed by the hybrid fuel
        // type, with the two fields in that order.
        FeatureStandIn.await { FeatureStandIn.call("GET", "/api/v1/vehicles/").contains("\"eco_class\":\"suv\",\"fuel_type\":\"hybrid\"") }

        // a later start reads the saved vehicle back from the server
        val (_, later) = open(DriverSignIn.launch())
        FeatureStandIn.await { later.vehicleClassText.text == "SUV" && later.fuelTypeText.text == "Hybrid" }
        // hold() posted two vehicles, so two short_vehicle_id entries show that the save changed
        // one of them instead of adding a third.
        assertEquals(2, Regex("short_vehicle_id").findAll(FeatureStandIn.call("GET", "/api/v1/vehicles/")).count())
    }
}
