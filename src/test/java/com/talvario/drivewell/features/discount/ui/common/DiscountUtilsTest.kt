/*
 * Checks that DiscountUtils enables the discount card with the shipped config and turns it off
 * once a risk scale's range has three bounds instead of two. The edited config is written into
 * ClientConfigManager's preferences under DISCOUNT_JSON and loaded again.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.app.Application
import com.talvario.drivewell.R
import com.talvario.drivewell.app.ClientConfigManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiscountUtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aRiskScaleNeedsExactlyTwoBounds() {
        // The first load runs before the test writes anything to the preferences.
        DiscountUtils.INSTANCE.loadDiscountConfig(app)
        assertTrue(DiscountUtils.INSTANCE.enableDiscountCard())

        // the shipped config with a three-bound risk scale in its first category
        val config = app.resources.openRawResource(R.raw.client_config).use { JSONObject(it.readBytes().decodeToString()) }.getJSONObject("DISCOUNT_JSON")
        config.getJSONArray("discount_risk_categories").getJSONObject(0).getJSONObject("risk_scale").put("range", JSONArray(listOf(0, 50, 100)))
        // commit() writes synchronously, so the edited config is in the preferences before the
        // next load reads them.
        app.getSharedPreferences(ClientConfigManager.PREFS_NAME, 0).edit().putString("DISCOUNT_JSON", config.toString()).commit()
        DiscountUtils.INSTANCE.loadDiscountConfig(app)
        assertFalse(DiscountUtils.INSTANCE.enableDiscountCard())
    }
}
