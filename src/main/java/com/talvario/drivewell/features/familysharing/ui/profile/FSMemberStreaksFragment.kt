/*
 * Streaks tab of a member profile. It turns the member's streaks into two lines, the labelled
 * current streak and the longest streak, and shows a dash for any value that is null or missing.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.R
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The member's current and longest streaks.
 */
class FSMemberStreaksFragment : FSMemberTabFragment() {

    /**
     * The cast lets a null streaks object through, in which case both lines show a dash.
     */
    override fun load(profile: MemberProfile): Flow<List<String>> =
        useCase.getFamilySharingStreaks(profile).map { streaks ->
            val s = streaks as FSStreaks?
            listOf(
                "${getString(R.string.config_streaks_label)}: ${s?.currentStreak ?: "-"}",
                "${s?.longestStreak ?: "-"}",
            )
        }

    companion object {
        @JvmStatic
        fun newInstance(): FSMemberStreaksFragment = FSMemberStreaksFragment()
    }
}
