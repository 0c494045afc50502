package app.sensor

import org.junit.Assert.assertEquals
import org.junit.Test

/** The engine's number encoder: times keep their milliseconds, numbers are rounded half up. */
class SecondsTimeConverterTest {
    private val encoder = SecondsTimeConverter()

    @Test
    fun timesKeepTheirMillisecondsAndNumbersLoseTheDigitsAFloatNeverHeld() {
        assertEquals(1_700_000_000_123L, encoder.interpolate(encoder.valueAt(1_700_000_000_123L), 11).toLong())
        assertEquals(0.1000000015, encoder.interpolate(0.1f.toDouble(), 10), 0.0)
        assertEquals(2.5, encoder.interpolate(2.45, 1), 0.0)
        assertEquals(Double.NaN, encoder.interpolate(Double.NaN, 10), 0.0)
    }
}
