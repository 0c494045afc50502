/*
 * Checks EcoScoreUtils' unit conversions with exact numbers and that the display label for each
 * fuel key maps back to that key.
 */
package com.talvario.drivewell.features.ecoscore.data.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EcoScoreUtilsTest {

    @Test
    fun kilometresPerLitreBecomeMilesPerUsGallon() {
        // 100 km on 10 litres is 10 km per litre, or 23.52 miles per US gallon; a tolerance of 0.0
        // means the result must be exactly the double 23.52.
        assertEquals(23.52, EcoScoreUtils.INSTANCE.convertLitreToMiles(100.0, 10.0), 0.0)
        // A price of 2.0 per litre is 2.0 × 3.785 = 7.57 per US gallon.
        assertEquals(7.57, EcoScoreUtils.INSTANCE.convertFuelPriceToGallons(2.0), 0.0)
        // 37.85 litres is 37.85 / 3.785 = 10 US gallons.
        assertEquals(10.0, EcoScoreUtils.INSTANCE.convertFuelConsumedToGallons(37.85), 0.0)
    }

    @Test
    fun fuelLabelsAndKeysAreInverse() {
        val context = RuntimeEnvironment.getApplication()
        // Each key is turned into its label and back again, so any two keys that shared a label
        // would fail.
        for (key in listOf("ice", "hybrid", "diesel")) {
            assertEquals(key, EcoScoreUtils.INSTANCE.getFuelTypeKey(EcoScoreUtils.INSTANCE.getFuelTypeDisplayValue(key, context), context))
        }
    }
}
