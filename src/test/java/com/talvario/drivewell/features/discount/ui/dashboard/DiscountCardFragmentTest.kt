package com.talvario.drivewell.features.discount.ui.dashboard

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.sdk.util.Sp
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.velrivik.safety360.DwApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountCardFragmentTest {
    private val server = FeatureTestServer()
    private lateinit var activity: DwApp

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        DiscountUtils.INSTANCE.clearDiscountCache()
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("client_config", 0).edit()
            .putString("DISCOUNT_JSON", CONFIG).commit()
        Sp.get(RuntimeEnvironment.getApplication()).edit().putString(
            MarketingMaterialsManager.PREF_MARKETING_MATERIALS,
            """[{"key":"DISCOUNT_MESSAGES","text":"{\"labels\":[\"Low\",\"Mid\",\"High\"]}"}]"""
        ).commit()
        activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun attachCard(): DiscountCardFragment {
        val dashboard = Fragment(R.layout.discount_seekbar)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, dashboard).commitNow()
        val card = DiscountCardFragment.newInstance()
        card.attach(dashboard, FrameLayout(activity))
        card.onDashboardResumed()
        return card
    }

    @Test
    fun cardShowsTheSavingsTheServerHolds() {
        val card = attachCard()
        FeatureTestServer.waitFor { DiscountRepo.INSTANCE.mDiscountObj.value != null && card.viewBinding.discount.text.isNotEmpty() }

        assertTrue(server.requests.contains("GET /mobile/v3/get_discount"))
        assertEquals("12.5%", card.viewBinding.discount.text.toString())
        assertEquals(View.VISIBLE, card.viewBinding.seekbar.seekbarContainer.visibility)
        assertEquals(12.5f, card.viewBinding.seekbar.cmtSeekbar.mProgress)
        // 12.5 is within the first range bound (20), so the first message is shown
        assertEquals("Low", card.viewBinding.discountState.text.toString())
        // the current discount 0.42 in dollars is shown as 42 (cents) with the unit
        assertEquals("Current savings: 42$", card.viewBinding.currentSaving.text.toString())
    }

    @Test
    fun serverErrorLeavesTheEmptyStateAndIsRetriedAfterTheErrorInterval() {
        server.failDiscount = true
        val card = attachCard()
        FeatureTestServer.waitFor { DiscountUtils.INSTANCE.isErrorDiscount }
        assertNull(DiscountRepo.INSTANCE.mDiscountObj.value)
        assertEquals(View.GONE, card.viewBinding.seekbar.seekbarContainer.visibility)

        // as after an earlier successful fetch: within the error interval nothing is requested
        server.failDiscount = false
        DiscountUtils.INSTANCE.discountAppOpenSync = true
        val requestsBefore = server.requests.size
        card.discountCardViewModel.fetchDiscountDetails(activity)
        FeatureTestServer.waitFor { true }
        assertEquals(requestsBefore, server.requests.size)

        // once the error retry interval (30 min) has passed, the fetch is retried
        DiscountUtils.INSTANCE.discountErrorSync = org.joda.time.DateTime().minusMinutes(31)
        card.discountCardViewModel.fetchDiscountDetails(activity)
        FeatureTestServer.waitFor { DiscountRepo.INSTANCE.mDiscountObj.value != null }
        assertFalse(DiscountUtils.INSTANCE.isErrorDiscount)
        assertEquals("12.5%", card.viewBinding.discount.text.toString())
    }

    companion object {
        const val CONFIG = """{"enable":true,
            "unit_conversion":{"unit_convert":true,"discount_unit":"$","secondary_discount_unit":"%"},
            "discount_scale":{"label":"DISCOUNT_SCALE","range":[0,30]},
            "discount_message":{"discount_range":[20,30],"message_list":"DISCOUNT_MESSAGES"},
            "discount_current":{"enable":true,"label":"DISCOUNT_CURRENT_LABEL"},
            "discount_risk_categories":[
              {"name":"braking","risk_scale":{"label":"RISK_LABELS","range":[0,100]}},
              {"name":"cornering","risk_scale":{"label":"RISK_LABELS","range":[0,100]}},
              {"name":"speeding","risk_scale":{"label":"RISK_LABELS","range":[0,100]}},
              {"name":"night","description":"DISCOUNT_NIGHT"}]}"""
    }
}
