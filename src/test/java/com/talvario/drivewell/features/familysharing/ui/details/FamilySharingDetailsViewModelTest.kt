package com.talvario.drivewell.features.familysharing.ui.details

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class FamilySharingDetailsViewModelTest {
    private val server = FeatureTestServer()
    private lateinit var activity: DwApp
    private lateinit var viewModel: FamilySharingDetailsViewModel

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        FamilySharingRepo.mMemberProfile.value = runBlocking { FeatureComponents.fetchFamilySharingUserUseCase()().first() }
            .let { (it as com.talvario.drivewell.common.result.CommonResult.Success).data }
        viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[FamilySharingDetailsViewModel::class.java]
        viewModel.fetchFamilySharingDriveDetails()
        FeatureTestServer.waitFor { viewModel.mMemberProfileInfo.value.size == 2 }
    }

    @After
    fun tearDown() = server.stop()

    private fun confirm() {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun adminRemovesAMemberOnTheServer() {
        viewModel.removeMember(activity, 1)
        confirm()
        FeatureTestServer.waitFor { viewModel.mMemberProfileInfo.value.size == 1 }

        assertTrue(server.requests.contains("DELETE /api/v1/usergroups/52/"))
        assertEquals(setOf(7L), server.memberIds())
        assertEquals(listOf(7L), FamilySharingRepo.mMemberProfile.value.map { it.appUsersObj.id })
    }

    @Test
    fun adminLeavingDeletesTheGroupOnTheServer() {
        viewModel.removeSelfProfile(activity, null)
        confirm()
        FeatureTestServer.waitFor { viewModel.mMemberProfileInfo.value.isEmpty() }

        assertTrue(server.requests.contains("DELETE /api/v1/groups/5/"))
        assertTrue(server.groupIds().isEmpty())
        assertTrue(FamilySharingRepo.mMemberProfile.value.isEmpty())
    }
}
