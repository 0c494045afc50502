package com.talvario.drivewell.features.discount.ui.common

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.talvario.drivewell.app.ClientConfigManager
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragmentTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountUtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DwApplication.mClientConfigManager = ClientConfigManager(app)
        DiscountUtils.INSTANCE.clearDiscountCache()
    }

    private fun loadConfig(json: String?) {
        val prefs = app.getSharedPreferences(ClientConfigManager.PREFS_NAME, 0).edit()
        if (json == null) prefs.remove("DISCOUNT_JSON") else prefs.putString("DISCOUNT_JSON", json)
        prefs.commit()
        DiscountUtils.INSTANCE.loadDiscountConfig(app)
    }

    @Test
    fun cardShowsOrHidesByTheConfigFlag() {
        loadConfig(DiscountCardFragmentTest.CONFIG)
        assertTrue(DiscountUtils.INSTANCE.enableDiscountCard())

        loadConfig(DiscountCardFragmentTest.CONFIG.replace("\"enable\":true,\n", "\"enable\":false,\n"))
        assertFalse(DiscountUtils.INSTANCE.enableDiscountCard())

        // without remote config the resource defaults leave the card off
        loadConfig(null)
        assertFalse(DiscountUtils.INSTANCE.enableDiscountCard())
    }

    @Test
    fun aRiskScaleNeedsExactlyTwoBounds() {
        loadConfig(DiscountCardFragmentTest.CONFIG.replaceFirst("\"range\":[0,100]", "\"range\":[0,50,100]"))
        assertFalse(DiscountUtils.INSTANCE.enableDiscountCard())
    }
}
