/*
 * Checks that the dashboard's eco score card keeps showing the last score it got when a later
 * start's fetch fails. The test changes the score on the server, fails the next request for it
 * once, and relaunches; it then reads the repository's last-run date.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.sdk.DriverSignIn
import com.velrivik.safety360.DwApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EcoScoreViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    @Before
    fun hold() = FeatureStandIn.hold()

    private fun ecoScore(activity: DwApp) = activity.requireViewById<TextView>(R.id.dashboard_eco_score).text.toString()

    @Test
    fun theLastEcoScoreIsShownWhenTheServerFails() {
        val first = DriverSignIn.signIn(FeatureStandIn.ann.email)
        // 73.5 from hold() is shown rounded as 74.
        FeatureStandIn.await { ecoScore(first) == "Eco score 74" }

        // the server now holds another score, but fails the next request for it
        val ecoScore = "/api/v1/appusers/${FeatureStandIn.ann.id}/eco_score"
        FeatureStandIn.call("PUT", ecoScore, """{"eco_score":90}""")
        // The failure is set up after the PUT, so it falls on the app's next request and not on
        // the test's own write.
        FeatureStandIn.call("POST", "/_stub/fail?path=$ecoScore&code=500&count=1")
        val later = DriverSignIn.launch()
        // Waits only until the placeholder is gone; the assertion then shows that the kept 74 is
        // shown, not 90.
        FeatureStandIn.await { ecoScore(later) != "Eco score --" }
        assertEquals("Eco score 74", ecoScore(later))
        val lastRun = runBlocking { FeatureComponents.ecoScoreRepository().getEcoScoreLastExecutedDate() }
        // The last-run date is compared with today's ISO date string.
        assertEquals(java.time.LocalDate.now().toString(), lastRun)
    }
}
