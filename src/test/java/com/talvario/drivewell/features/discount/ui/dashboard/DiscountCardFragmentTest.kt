/*
 * Tests how the discount card handles a failed fetch. The server's /_stub/fail makes one
 * get_discount request fail; the test checks the empty state, then calls DiscountCardViewModel
 * directly and counts the GET requests in the server's log to show that no fetch happens within
 * the error interval and that one happens after it.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.features.FeatureStandIn
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.sdk.DriverSignIn
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountCardFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = FeatureStandIn.start()
    }

    @Before
    fun hold() = FeatureStandIn.hold()

    /**
     * Counts only GETs of /mobile/v3/get_discount in the server's request log; the PUT that hold()
     * sends to the same path is left out by the method check.
     */
    private fun discountRequests() = JsonParser.parseString(FeatureStandIn.call("GET", "/_stub/requests")).asJsonArray
        .count { it.asJsonObject["path"].asString == "/mobile/v3/get_discount" && it.asJsonObject["method"].asString == "GET" }

    @Test
    fun serverErrorLeavesTheEmptyStateAndIsRetriedAfterTheErrorInterval() {
        // count=1 fails only the first request to this path, so the later retry gets the discount.
        FeatureStandIn.call("POST", "/_stub/fail?path=/mobile/v3/get_discount&code=500&count=1")
        val activity = DriverSignIn.signIn(FeatureStandIn.ann.email)
        FeatureStandIn.await { DiscountUtils.INSTANCE.isErrorDiscount }
        assertNull(DiscountRepo.INSTANCE.mDiscountObj.value)
        // After the failure the discount object stays null and the seekbar stays gone.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.seekbar).visibility)

        // as after an earlier successful fetch: within the error retry interval nothing is requested
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[DiscountCardViewModel::class.java]
        DiscountUtils.INSTANCE.discountAppOpenSync = true
        val requests = discountRequests()
        viewModel.fetchDiscountDetails(activity)
        // An unchanged count means the fetch returned without sending a request.
        assertEquals(requests, discountRequests())

        // once the error retry interval (30 min) has passed, the fetch is retried
        DiscountUtils.INSTANCE.discountErrorSync = DateTime().minusMinutes(31)
        viewModel.fetchDiscountDetails(activity)
        // The retry succeeds because the single failure was used up, and 12.5% appears.
        FeatureStandIn.await { activity.requireViewById<TextView>(R.id.discount).text.toString() == "12.5%" }
        assertFalse(DiscountUtils.INSTANCE.isErrorDiscount)
    }
}
