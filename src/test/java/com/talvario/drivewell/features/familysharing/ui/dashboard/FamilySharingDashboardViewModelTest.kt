package com.talvario.drivewell.features.familysharing.ui.dashboard

import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FamilySharingDashboardViewModelTest {
    private val server = FeatureTestServer()

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        FamilySharingRepo.mMemberProfile.value = emptyList()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun dashboardListsTheMembersWithScoreStreaksAndLastLocation() {
        val activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[FamilySharingDashboardViewModel::class.java]
        viewModel.fetchFamilySharingDetails()
        // the members are published just before the loading state ends
        FeatureTestServer.waitFor {
            viewModel.mMemberProfileInfo.value.isNotEmpty() && viewModel.mState.value == FamilySharingUiState.IsLoading(false)
        }

        val members = viewModel.mMemberProfileInfo.value
        assertEquals(listOf(7L, 8L), members.map { it.appUsersObj.id })
        assertEquals(88.0, members[0].score.overall, 0.0)
        assertEquals(71.0, members[1].score.overall, 0.0)
        assertEquals(3, members[1].streaks.currentStreak)
        assertEquals("2021-03-05T15:07:00Z", members[1].lastLocation.ts)
        assertEquals("Ben", members[1].profileFields.firstName)
        assertEquals("/api/v1/usergroups/52/", members[1].userGroups.links.self)
        assertEquals(FamilySharingUiState.IsLoading(false), viewModel.mState.value)

        // the family card's close flag is kept in the app user's DataStore
        viewModel.saveUserData(true)
        FeatureTestServer.waitFor { runBlocking { viewModel.readUserData().first() } }
        viewModel.saveUserData(false)
        FeatureTestServer.waitFor { !runBlocking { viewModel.readUserData().first() } }
        assertFalse(runBlocking { viewModel.readUserData().first() })
    }
}
