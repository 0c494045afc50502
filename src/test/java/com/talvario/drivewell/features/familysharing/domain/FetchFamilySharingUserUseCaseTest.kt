package com.talvario.drivewell.features.familysharing.domain

import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.InviteCode
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchFamilySharingUserUseCaseTest {
    private val server = FeatureTestServer()
    private lateinit var useCase: FetchFamilySharingUserUseCase

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        useCase = FeatureComponents.fetchFamilySharingUserUseCase()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun creatingAGroupGivesAnInviteCode() = runBlocking {
        val created = useCase.createGroups("/api/v1/groups/", """{"name":"Ng family"}""").first()
        val group = (created as CommonResult.Success<*>).data as Groups.Group
        assertEquals("Ng family", group.name)
        assertTrue(group.id in server.groupIds())

        val invite = useCase.getInviteCode("/api/v1/groups/${group.id}/invite_code", "{}").first()
        assertEquals("INV-${group.id}", ((invite as CommonResult.Success<*>).data as InviteCode).inviteCode)
    }

    @Test
    fun memberDrivesNewestFirstAndScoreHistory() = runBlocking {
        val members = (useCase().first() as CommonResult.Success).data
        val ben = members[1]
        @Suppress("UNCHECKED_CAST")
        val links = useCase.getFamilySharingMemberGroupDriveLinks(ben).first() as List<com.talvario.drivewell.features.familysharing.data.model.DriveLinks.DriveLink>
        ben.driveLinks = com.talvario.drivewell.features.familysharing.data.model.DriveLinks(links, null)
        useCase.getFamilySharingMemberGroupDrive(ben).first()
        assertEquals(listOf(902L, 901L), ben.driveObj.map { it.id })

        val history = useCase.getFamilySharingScoreHistory(ben, "?period=week").first() as ScoreHistoryResponse
        assertEquals(listOf(70.0, 75.0), history.results.map { it.overall })
    }
}
