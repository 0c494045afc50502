/*
 * Exercises family sharing from the dashboard and its details screen. Members are listed, profiles
 * opened, trip sharing toggled, a group created and joined, a member removed, and the group left,
 * each checked against the dashboard's list and the server's groups. The helpers wait for the
 * dashboard's member names, open the details screen and wait for its member rows, and confirm the
 * latest alert dialog. The dashboard and the details screen share FamilySharingRepo's member list,
 * so several steps wait for a fetch to land before acting.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.talvario.drivewell.R
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.drivewell.features.dashboard.DashboardFragment
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment
import com.talvario.sdk.DriverSignIn
import com.velrivik.safety360.DwApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class FamilySharingDetailsFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    @Before
    fun hold() = FeatureStandIn.hold()

    /**
     * Waits until the dashboard lists these family members (the signed-in user first), or offers a
     * new group when there are none.
     */
    private fun awaitDashboardMembers(activity: DwApp, vararg names: String) {
        // Names are compared in order as the text before ":". With no names, the test also
        // requires the new-group option to be visible, because an empty list alone could mean the
        // family has not been fetched yet.
        FeatureStandIn.await {
            // The safe cast yields null while another screen is current, so the wait goes on.
            val dashboard = FeatureStandIn.screen<Any>(activity) as? DashboardFragment
            val members = dashboard?.view?.findViewById<LinearLayout>(R.id.dashboard_family_members)
            val start = dashboard?.view?.findViewById<View>(R.id.dashboard_family_start)
            members != null && members.children.map { (it as TextView).text.toString().substringBefore(":") }.toList() == names.toList() &&
                (names.isNotEmpty() || start?.visibility == View.VISIBLE)
        }
    }

    /** The member rows of the details screen, opened from the dashboard. */
    private fun details(activity: DwApp, count: Int): List<View> {
        // Counts only children that have a member name view, so other children of the list, such
        // as the sharing button, are not counted as members.
        activity.requireViewById<Button>(R.id.dashboard_family_details).performClick()
        val list = FeatureStandIn.screen<FamilySharingDetailsFragment>(activity).requireView().requireViewById<LinearLayout>(R.id.family_details_members)
        fun rows() = list.children.filter { it.findViewById<View>(R.id.family_member_name) != null }.toList()
        FeatureStandIn.await { rows().size == count }
        return rows()
    }

    /**
     * Presses the positive button of the alert dialog that Robolectric last recorded.
     */
    private fun confirm() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun eachRowOpensItsMembersProfileAndRemovesItsMemberAfterTheDashboardFetchedTheFamilyAgain() {
        // Both members belong to the group before the first member signs in.
        FeatureStandIn.family()
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        awaitDashboardMembers(activity, "Ann Lee", "Ben Lee")
        details(activity, 2)
        // a later start's dashboard fetches the family again (Ben's new score), in new objects
        FeatureStandIn.call("PUT", "/api/v1/appusers/${FeatureStandIn.ben.id}/score", """{"overall":60}""")
        val later = FeatureStandIn.screen<DashboardFragment>(DriverSignIn.launch()).requireView().requireViewById<LinearLayout>(R.id.dashboard_family_members)
        // The test waits for the second start's fetch before clicking, so the first activity's
        // details rows act on the family as fetched again.
        FeatureStandIn.await { later.children.any { "score 60" in (it as TextView).text } }
        // Finds the first activity's details screen anew on every call; singleOrNull gives null
        // when no row starts with the name, which the last wait relies on.
        fun row(name: String) = FeatureStandIn.screen<FamilySharingDetailsFragment>(activity).requireView()
            .requireViewById<LinearLayout>(R.id.family_details_members).children.filter { it.findViewById<View>(R.id.family_member_name) != null }
            .singleOrNull { it.requireViewById<TextView>(R.id.family_member_name).text.startsWith(name) }
        for (name in listOf("Ann Lee", "Ben Lee")) {
            row(name)!!.requireViewById<TextView>(R.id.family_member_name).performClick()
            // The title is read only once the profile screen is resumed.
            FeatureStandIn.await { (FeatureStandIn.screen<Any>(activity) as? FSMemberProfileFragment)?.isResumed == true }
            assertEquals(name, activity.title.toString())
            // Goes back from the profile to the details screen for the next name.
            activity.onBackPressed()
        }
        // the details again from the dashboard, once their own fetch has landed
        activity.onBackPressed()
        // The rows are taken again from a freshly opened details screen, which waits for its own
        // fetch.
        details(activity, 2)
        row("Ben")!!.requireViewById<Button>(R.id.family_member_remove).performClick()
        confirm()
        // Waits until the second member's row is gone while the first member's row is still
        // listed.
        FeatureStandIn.await { row("Ben") == null && row("Ann") != null }
    }

    @Test
    fun theSignedInMemberStartsAndStopsSharingAndTheListShowsIt() {
        FeatureStandIn.family()
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        awaitDashboardMembers(activity, "Ann Lee", "Ben Lee")
        details(activity, 2)
        // single() requires exactly one Button among the list's children, which is the sharing
        // toggle.
        fun sharing() = FeatureStandIn.screen<FamilySharingDetailsFragment>(activity).requireView()
            .requireViewById<LinearLayout>(R.id.family_details_members).children.filterIsInstance<Button>().single()
        assertEquals("Share your trips", sharing().text.toString())
        sharing().performClick()
        // The label changes only after the toggle has taken effect, so the test waits for it
        // before clicking again.
        FeatureStandIn.await { sharing().text.toString() == "Stop sharing" }
        sharing().performClick()
        FeatureStandIn.await { sharing().text.toString() == "Share your trips" }
    }

    @Test
    fun groupIsCreatedJoinedAMemberRemovedAndTheGroupLeft() {
        // Ann creates the family; its invite code shows on her dashboard
        var activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        // With no names, this waits until the new-group option is offered.
        awaitDashboardMembers(activity)
        activity.requireViewById<EditText>(R.id.dashboard_family_name).setText("Lee family")
        activity.requireViewById<Button>(R.id.dashboard_family_create).performClick()
        val inviteCode = activity.requireViewById<TextView>(R.id.dashboard_family_invite_code)
        FeatureStandIn.await { inviteCode.visibility == View.VISIBLE }
        awaitDashboardMembers(activity, "Ann Lee")
        // The invite code is the label's text after ": ".
        val code = inviteCode.text.toString().substringAfter(": ")
        // The group is checked on the server through the first member's session.
        assertTrue(FeatureStandIn.call("GET", "/api/v1/groups/", session = FeatureStandIn.ann.session).contains("\"name\":\"Lee family\""))

        // Ben joins with the code
        DriverSignIn.signOut()
        activity = DriverSignIn.signIn(FeatureStandIn.ben.email)
        awaitDashboardMembers(activity)
        activity.requireViewById<EditText>(R.id.dashboard_family_code).setText(code)
        activity.requireViewById<Button>(R.id.dashboard_family_join).performClick()
        // The second member's dashboard lists the signed-in member first, then the group's
        // creator.
        awaitDashboardMembers(activity, "Ben Lee", "Ann Lee")

        // Ann, the admin, removes Ben
        DriverSignIn.signOut()
        activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        awaitDashboardMembers(activity, "Ann Lee", "Ben Lee")
        // single() fails unless exactly one row belongs to the second member.
        val ben = details(activity, 2).single { it.requireViewById<TextView>(R.id.family_member_name).text.startsWith("Ben") }
        ben.requireViewById<Button>(R.id.family_member_remove).performClick()
        confirm()
        FeatureStandIn.await { FeatureStandIn.screen<FamilySharingDetailsFragment>(activity).requireView()
            .requireViewById<LinearLayout>(R.id.family_details_members).children.count { it.findViewById<View>(R.id.family_member_name) != null } == 1 }
        // back on the dashboard, its fetch lands first (landing after the leave, it would list Ann again)
        val removed = FamilySharingRepo.mMemberProfile.value
        activity.onBackPressed()
        FeatureStandIn.await { FamilySharingRepo.mMemberProfile.value !== removed }
        awaitDashboardMembers(activity, "Ann Lee")

        // Ann leaves: her group is deleted, and the dashboard offers a new one
        details(activity, 1)
        // Leaving is confirmed in the dialog before the dashboard is checked.
        activity.requireViewById<Button>(R.id.family_details_leave).performClick()
        confirm()
        // Waits for the dashboard to list nobody and to offer a new group.
        awaitDashboardMembers(activity)
        // An empty results list for the first member's session shows that she belongs to no group
        // any more.
        assertEquals("{\"results\":[]}", FeatureStandIn.call("GET", "/api/v1/groups/", session = FeatureStandIn.ann.session))
    }
}
