package com.talvario.drivewell.features.streaks.ui.details

import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.streaks.domain.repo.StreaksRepo
import com.velrivik.safety360.DwApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreaksViewModelTest {
    private val server = FeatureTestServer()

    @Before
    fun setUp() = server.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = server.stop()

    @Test
    fun streaksComeFromGetStreaks() {
        val activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[StreaksViewModel::class.java]
        FeatureTestServer.waitFor { viewModel.mStreaksDetails.value.currentStreak != null }

        assertTrue(server.requests.contains("GET /mobile/v3/get_streaks"))
        assertEquals(4, viewModel.mStreaksDetails.value.currentStreak)
        assertEquals(9, StreaksRepo.mStreaks.value.longestStreak)
        assertEquals(StreaksViewModel.StreaksUiState.IsLoading(false), viewModel.mState.value)
    }
}
