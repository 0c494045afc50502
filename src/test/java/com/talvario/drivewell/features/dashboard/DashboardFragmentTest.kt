/*
 * Robolectric tests that drive the signed-in dashboard against the server that FeatureStandIn
 * starts once per class and refills before each test. Each test signs a member in through
 * DriverSignIn, then polls with FeatureStandIn.await until fetched values reach the views, and
 * then checks text, visibility or which screen is current. The tests cover the discount card,
 * whether the card shows as the client config fetched at each start decides, family lists across
 * sign-ins, and the family, streak, eco and driving score cards.
 */
package com.talvario.drivewell.features.dashboard

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.talvario.drivewell.R
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.cms.CmsProvider
import com.velrivik.safety360.DwApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    /**
     * Runs before every test, so each one starts from the same server data and from cleared
     * discount and family caches, whatever the previous test left.
     */
    @Before
    fun hold() = FeatureStandIn.hold()

    /**
     * Uses findViewById and safe calls, so a view that is not in the activity yields null instead
     * of throwing, and await conditions simply stay false until it appears.
     */
    private fun text(activity: DwApp, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun discountCardShowsTheSavingsAndTheHomeOpensTheMoreScreen() {
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        assertTrue(FeatureStandIn.screen<Any>(activity) is DashboardFragment)
        // hold() stores a secondary discount of 12.5 with unit "%", so this text proves the
        // fetched discount has reached the card.
        FeatureStandIn.await { text(activity, R.id.discount) == "12.5%" }
        // 12.5 is past the first bound (10) of the discount range: the second message
        assertEquals("Mid", text(activity, R.id.discount_state))
        // the current discount of 0.42 dollars is converted to 42 (cents), as the config says
        assertEquals("Current savings: 42$", text(activity, R.id.current_saving))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.about_button).visibility)
        // the More screen (terms, privacy, CPRA) is reached from the home
        activity.requireViewById<View>(R.id.dashboard_more).performClick()
        assertTrue(FeatureStandIn.screen<Any>(activity) is com.talvario.drivewell.app.MoreFragment)
    }

    @Test
    fun theFirstDashboardOfEachStartFollowsTheClientConfigFetchedAtThatStart() {
        // Signs in once so that each later DriverSignIn.launch in the loop starts as this member
        // and opens on the dashboard.
        DriverSignIn.signIn(FeatureStandIn.ann.email)
        // the client config as the server sends it: the fallback's discount config, switched off, then on
        val config = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.client_config).use { JSONObject(it.readBytes().decodeToString()) }
        // False comes first: a card present on the second start can then only come from the config
        // fetched at that start, not from one kept from an earlier start.
        for (enable in listOf(false, true)) {
            // The PUT comes before the launch, so that start's config fetch already gets this
            // DISCOUNT_JSON.
            FeatureStandIn.call("PUT", CmsProvider.CLIENT_CONFIG_PATH, JSONObject().put("DISCOUNT_JSON", config.getJSONObject("DISCOUNT_JSON").put("enable", enable)).toString())
            val later = DriverSignIn.launch()
            FeatureStandIn.screen<DashboardFragment>(later)
            // The discount view exists only when the config enables the card.
            assertEquals(enable, later.findViewById<View>(R.id.discount) != null)
        }
    }

    @Test
    fun aDriverSignedInAfterAnotherNeverSeesTheOtherDriversFamily() {
        // Ann's family and Ben's, each alone in it
        for (member in listOf(FeatureStandIn.ann, FeatureStandIn.ben)) FeatureStandIn.call("POST", "/api/v1/groups/", """{"name":"${member.email}"}""", member.session)
        // Waits until the first member's dashboard lists exactly one member, herself, so her
        // family has been loaded before the sign-out.
        val ann = DriverSignIn.signIn(FeatureStandIn.ann.email).requireViewById<LinearLayout>(R.id.dashboard_family_members)
        FeatureStandIn.await { ann.childCount == 1 }
        DriverSignIn.signOut()
        val activity = DriverSignIn.launch()
        // The second member signs in through the PIN screens of a new launch, in the same process
        // where the first member's family was loaded.
        DriverSignIn.enterPin(DriverSignIn.requestPin(activity, FeatureStandIn.ben.email), DriverSignIn.pinSentTo(FeatureStandIn.ben.email))
        // what Ben's dashboard lists from its first frame on, until his own family has been fetched
        val seen = mutableListOf<String>()
        // On every poll, each listed name (the text before ":") is recorded, so a frame that
        // briefly showed the other member's name is still caught.
        FeatureStandIn.await {
            (DriverSignIn.current(activity) as? DashboardFragment)?.view?.findViewById<LinearLayout>(R.id.dashboard_family_members)
                ?.children?.forEach { seen += (it as TextView).text.toString().substringBefore(":") }
            "Ben Lee" in seen
        }
        // Ben Lee is recorded once per poll; comparing the set fails if any other name was ever
        // recorded.
        assertEquals(setOf("Ben Lee"), seen.toSet())
    }

    @Test
    fun familyMembersShowWithScoreStreaksAndLocation() {
        // family() has the first member create a group and the second join it with its invite
        // code, so both members are listed.
        FeatureStandIn.family()
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        val members = activity.requireViewById<LinearLayout>(R.id.dashboard_family_members)
        FeatureStandIn.await { members.childCount == 2 }
        // Each row is "name: score, streak, last at lat, lon" built from the values hold() stores;
        // for example, 88, 3 and 47.6, -122.3 for the first member, who is listed first.
        assertEquals(
            listOf("Ann Lee: score 88, streak 3, last at 47.6, -122.3", "Ben Lee: score 71, streak 2, last at 45.5, -122.7"),
            members.children.map { (it as TextView).text.toString() }.toList(),
        )
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.dashboard_family_details).visibility)
    }

    @Test
    fun streaksAndEcoAndDrivingScoresShow() {
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        // Waits until none of the three cards shows its "--" placeholder; a card that never loads
        // makes the wait time out.
        FeatureStandIn.await {
            text(activity, R.id.dashboard_driving_score) != "Driving score --" && text(activity, R.id.dashboard_eco_score) != "Eco score --" &&
                text(activity, R.id.dashboard_streaks) != "Current streak --, longest --"
        }
        // 4 and 9 are stored only at /mobile/v3/get_streaks; the per-user streaks (3 and 6) are
        // not the ones shown.
        assertEquals("Current streak 4, longest 9", text(activity, R.id.dashboard_streaks))
        // The eco score of 73.5 is shown as the whole number 74.
        assertEquals("Eco score 74", text(activity, R.id.dashboard_eco_score))
        // 88 is the member's own score overall, not the 81 stored at /mobile/v3/get_current_score.
        assertEquals("Driving score 88", text(activity, R.id.dashboard_driving_score))
    }
}
