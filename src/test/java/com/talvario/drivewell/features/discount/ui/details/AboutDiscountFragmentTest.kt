/*
 * Opens the about-discount screen from the dashboard and checks one bar per risk category, filled
 * from the current score stored at /mobile/v3/get_current_score, with the title and end labels
 * from the marketing materials. Because the RecyclerView is not drawn on screen here, rows()
 * measures and lays it out by hand before reading its view holders.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.sdk.DriverSignIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutDiscountFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    @Before
    fun hold() = FeatureStandIn.hold()

    @Test
    fun aboutOpensABarPerCategoryFromTheCurrentScore() {
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        val about = activity.requireViewById<View>(R.id.about_button)
        // The about button is visible only after a wait, so the test waits for it before clicking.
        FeatureStandIn.await { about.visibility == View.VISIBLE }
        about.performClick()

        val list = FeatureStandIn.screen<AboutDiscountFragment>(activity).requireView().requireViewById<RecyclerView>(R.id.about_discount_list)
        // Without an explicit measure and layout the list binds no view holders; 480 by 2000
        // pixels leaves room for all five rows, and mapNotNull drops any position that was not
        // laid out.
        fun rows(): List<DiscountCategoryAdapter.CategoryViewHolder> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 2000)
            return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) as DiscountCategoryAdapter.CategoryViewHolder? }
        }
        // Waiting for the first bar to reach 90 (accel) ensures the bars hold the fetched score
        // and not an earlier value.
        FeatureStandIn.await { rows().size == 5 && rows()[0].binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress == 90f }
        val bars = rows().map { it.binding }
        // acceleration, braking, cornering, speeding, distraction, as the discount config lists them;
        // braking's 120 and speeding's -1 are pinned to the ends of their 0..100 scale
        assertEquals("Braking", bars[1].discountAboutEventName.text.toString())
        // Turn 64.5 and distraction 50 lie inside the scale and are shown as they are.
        assertEquals(listOf(90f, 100f, 64.5f, 0f, 50f), bars.map { it.discountAboutScoreSeekBar.cmtSeekbar.mProgress })
        // DISCOUNT_RISK_LABELS lists "Risky" then "Safe", which become the minimum and maximum
        // labels.
        assertEquals("Risky", bars[1].discountAboutScoreSeekBar.cmtSeekbar.minLabel)
        assertEquals("Safe", bars[1].discountAboutScoreSeekBar.cmtSeekbar.maxLabel)
    }
}
