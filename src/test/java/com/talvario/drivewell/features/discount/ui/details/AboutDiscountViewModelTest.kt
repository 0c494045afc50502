package com.talvario.drivewell.features.discount.ui.details

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.FeatureTestServer
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragmentTest
import com.talvario.sdk.util.Sp
import com.velrivik.safety360.DwApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutDiscountViewModelTest {
    private val server = FeatureTestServer()
    private lateinit var activity: DwApp

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server.start(app)
        app.getSharedPreferences("client_config", 0).edit().putString("DISCOUNT_JSON", DiscountCardFragmentTest.CONFIG).commit()
        Sp.get(app).edit().putString(
            MarketingMaterialsManager.PREF_MARKETING_MATERIALS,
            """[{"key":"RISK_LABELS","text":"{\"labels\":[\"Risky\",\"Safe\"]}"},
                {"key":"DISCOUNT_RISK_BRAKING_TITLE","text":"Braking"},
                {"key":"DISCOUNT_NIGHT","text":"Less night driving"}]"""
        ).commit()
        DiscountUtils.INSTANCE.clearDiscountCache()
        activity = Robolectric.buildActivity(DwApp::class.java).setup().get()
        DiscountUtils.INSTANCE.loadDiscountConfig(activity)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun drawsOneBarPerCategoryFromTheRiskScore() {
        val viewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory)[AboutDiscountViewModel::class.java]
        viewModel.getCurrentScore(activity)
        FeatureTestServer.waitFor { viewModel.mDiscountRiskScore.value.overall != null }

        val adapter = DiscountCategoryAdapter(activity, viewModel.getRiskCatagory(), viewModel.mDiscountRiskScore.value)
        assertEquals(4, adapter.itemCount)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, position) }.binding
        }
        // braking 120 is pinned to the top of its 0..100 range, with the labels of the material
        assertEquals("Braking", rows[0].discountAboutEventName.text.toString())
        assertEquals(100f, rows[0].discountAboutScoreSeekBar.cmtSeekbar.mProgress)
        assertEquals("Risky", rows[0].discountAboutScoreSeekBar.cmtSeekbar.minLabel)
        assertEquals("Safe", rows[0].discountAboutScoreSeekBar.cmtSeekbar.maxLabel)
        assertEquals(64.5f, rows[1].discountAboutScoreSeekBar.cmtSeekbar.mProgress)
        // speeding -1 is below the range: pinned to its minimum
        assertEquals(0f, rows[2].discountAboutScoreSeekBar.cmtSeekbar.mProgress)
        // a category without a risk scale shows its description instead of a bar
        assertEquals(View.GONE, rows[3].discountAboutScoreSeekBar.cmtSeekbar.visibility)
        assertEquals("Less night driving", rows[3].discountAboutScoreSeekBar.description.text.toString())
    }
}
