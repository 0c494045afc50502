/*
 * Drives the app's screens under Robolectric from sign-in to one family member's profile and back:
 * the dashboard's family details button opens the details screen, and a tap on a member's name
 * opens that member's profile. FeatureStandIn starts once for the class, and hold() is called
 * before each test. The test checks the profile's title and tab labels. It also checks that a tab
 * selected after the screen is paused and resumed logs its analytics screen view once, and it
 * checks the lines each tab's page shows.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyProfileNewBinding
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.DriverSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FSMemberProfileFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    @Before
    fun hold() = FeatureStandIn.hold()

    @Test
    fun memberProfileOpensItsThreeTabsAndBackReturnsToTheDetails() {
        // The family is set up before the launcher starts and signs the member in.
        FeatureStandIn.family()
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        val details = activity.requireViewById<Button>(R.id.dashboard_family_details)
        // The test polls until the dashboard shows the button, so the click does not reach a
        // screen that is still loading.
        FeatureStandIn.await { details.visibility == View.VISIBLE }
        details.performClick()
        val list = FeatureStandIn.screen<FamilySharingDetailsFragment>(activity).requireView().requireViewById<LinearLayout>(R.id.family_details_members)
        // Rows are read again on each call, because member rows appear after the screen opens and
        // a list taken now could be empty; mapNotNull skips rows that have no name view.
        fun names() = list.children.mapNotNull { it.findViewById<TextView>(R.id.family_member_name) }.toList()
        // Two members are expected, so the wait ends once both rows are in.
        FeatureStandIn.await { names().size == 2 }
        // single fails if no name, or more than one, starts with the prefix, so the tap lands on
        // exactly one member.
        names().single { it.text.startsWith("Ben") }.performClick()

        val profile = FeatureStandIn.screen<FSMemberProfileFragment>(activity)
        FeatureStandIn.await { profile.isResumed }
        assertEquals("Ben Lee", activity.title.toString())
        val tabs = FragmentFamilyProfileNewBinding.bind(profile.requireView()).tblFamilyProfileTabs
        // The labels are read by index up to tabCount, so their order counts: reordered tabs fail
        // the comparison.
        assertEquals(listOf("Trips", "Trends", "Streaks"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Paused and resumed, the screen builds its tabs again: a tab selected after it is logged once.
        profile.parentFragmentManager.beginTransaction().setMaxLifecycle(profile, Lifecycle.State.STARTED).commitNow()
        profile.parentFragmentManager.beginTransaction().setMaxLifecycle(profile, Lifecycle.State.RESUMED).commitNow()
        // The log is cleared after the resume, so only the screen view from the selection below is
        // counted.
        ShadowLog.clear()
        tabs.getTabAt(1)!!.select()
        // Exactly one matching entry is required; a second listener left over from the first build
        // of the tabs would make the count 2.
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").count { it.msg == "screen_view " + AppAnalyticsScreenDw.FAMILY_MEMBER_TRENDS.screenName })
        val pages = (0 until 3).map { tab ->
            tabs.getTabAt(tab)!!.select()
            // Each page fragment is found under the tag "f" plus the tab index; until it exists
            // and has lines, the wait treats it as not ready.
            FeatureStandIn.await { (profile.childFragmentManager.findFragmentByTag("f$tab") as FSMemberTabFragment?)?.lines?.isNotEmpty() == true }
            (profile.childFragmentManager.findFragmentByTag("f$tab") as FSMemberTabFragment).lines
        }
        // Ben's drives, newest first; his score history; his streaks
        assertEquals(listOf("2021-03-05T08:00:00Z  3.0 km  95.0", "2021-03-04T08:00:00Z  12.5 km  80.0"), pages[0])
        // The score history is in ascending order, the reverse of the drives page.
        assertEquals(listOf("2021-03-01  70.0", "2021-03-08  75.0"), pages[1])
        // Only the first line of the streaks page is checked.
        assertEquals("Streaks: 2", pages[2][0])

        activity.onBackPressed()
        // After back, the current screen is the details fragment again.
        assertTrue(FeatureStandIn.screen<Any>(activity) is FamilySharingDetailsFragment)
    }
}
