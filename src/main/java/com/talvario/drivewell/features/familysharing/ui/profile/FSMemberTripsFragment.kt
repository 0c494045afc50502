/*
 * Builds the member's trip lines in two steps that share the profile object. It fetches the drive
 * links and stores them on profile.driveLinks, then runs the drive fetch and reads the drives back
 * from profile.driveObj, not from that call's result. The links are set before the drive fetch
 * runs.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.R
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The member's drives of the kept period, newest first: start time, distance and score.
 */
class FSMemberTripsFragment : FSMemberTabFragment() {

    @Suppress("UNCHECKED_CAST")
    override fun load(profile: MemberProfile): Flow<List<String>> = flow {
        // Only the first emission is taken, and it is cast to a list of DriveLink; the @Suppress
        // above covers this unchecked cast.
        val links = useCase.getFamilySharingMemberGroupDriveLinks(profile).first() as List<DriveLinks.DriveLink>
        profile.driveLinks = DriveLinks(links, null)
        useCase.getFamilySharingMemberGroupDrive(profile).first()
        val drives = profile.driveObj.orEmpty().filterNotNull()
        // Null drives are dropped. With none left, one "no trips" line is emitted. Otherwise each
        // drive gives one describe line: distance 12.5 with no score gives "<start>  12.5 km  -".
        emit(if (drives.isEmpty()) listOf(getString(R.string.fs_no_trips)) else drives.map { describe(it) })
    }

    private fun describe(drive: DriveObj): String =
        "${drive.driveStart}  ${drive.distanceKm ?: "-"} km  ${drive.score ?: "-"}"

    companion object {
        @JvmStatic
        fun newInstance(): FSMemberTripsFragment = FSMemberTripsFragment()
    }
}
