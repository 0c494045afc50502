/*
 * Turns the member's score history into text lines for the profile tab, one line per result as
 * "date  overall".
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The member's score history: one line per period, date and score.
 */
class FSMemberTrendsFragment : FSMemberTabFragment() {

    /**
     * A new list is emitted for each emission of the history flow. A null response gives an empty
     * list, and a missing overall score shows as "-".
     */
    override fun load(profile: MemberProfile): Flow<List<String>> =
        useCase.getFamilySharingScoreHistory(profile, "").map { history ->
            (history as ScoreHistoryResponse?)?.results.orEmpty().map { "${it.date}  ${it.overall ?: "-"}" }
        }

    companion object {
        @JvmStatic
        fun newInstance(): FSMemberTrendsFragment = FSMemberTrendsFragment()
    }
}
