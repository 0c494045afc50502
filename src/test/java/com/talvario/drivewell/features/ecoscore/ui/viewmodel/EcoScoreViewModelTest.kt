package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureTestServer
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EcoScoreViewModelTest {
    private val server = FeatureTestServer()
    private lateinit var activity: DwApp

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        runBlocking { FeatureComponents.ecoScoreRepository().clearEcoScoreDataStore() }
        activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun newViewModel() =
        ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)
            .get(System.nanoTime().toString(), EcoScoreViewModel::class.java)

    @Test
    fun ecoScoreAndDrivingScoreOfTheUser() {
        val viewModel = newViewModel()
        viewModel.getVehicleEcoScore()
        viewModel.getUserDrivingScore()
        FeatureTestServer.waitFor { viewModel.ecoScore.value != null && viewModel.drivingScore.value != null }

        assertEquals(73.5, viewModel.ecoScore.value!!.ecoScore!!, 0.0)
        assertEquals(81.0, viewModel.drivingScore.value!!.overall!!, 0.0)
        assertEquals(true, server.requests.contains("GET /api/v1/appusers/7/eco_score"))
    }

    @Test
    fun cachedEcoScoreIsReadFromDataStoreWhenTheServerFails() {
        val first = newViewModel()
        first.getVehicleEcoScore()
        FeatureTestServer.waitFor { first.ecoScore.value != null }

        server.failEcoScore = true
        val second = newViewModel()
        second.getVehicleEcoScore()
        FeatureTestServer.waitFor { second.ecoScore.value != null }
        assertEquals(73.5, second.ecoScore.value!!.ecoScore!!, 0.0)
        val lastRun = runBlocking { FeatureComponents.ecoScoreRepository().getEcoScoreLastExecutedDate() }
        assertEquals(java.time.LocalDate.now().toString(), lastRun)
    }
}
