/*
 * Checks that ActivityTypeMapper turns the codes 0 to 9 into DetectedActivityType values. Codes it
 * cannot place, here 6 and 9, become UNMATCHED and are handed to a DetectedActivityListener, whose
 * detectedTypes gathers them.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivityTypeMapperTest {
    /**
     * A fixed clock that is always reliable and always reads 0.
     */
    private val clock = object : TimeSource {
        override fun isTimeReliable() = true
        override fun currentTime() = 0L
    }

    @Test
    fun playServicesCodesMapToTypesAndUnknownCodesAreTracked() {
        val unmatched = DetectedActivityListener()
        val mapper = ActivityTypeMapper(clock, unmatched)

        assertEquals(
            listOf(
                DetectedActivityType.IN_VEHICLE, DetectedActivityType.ON_BICYCLE, DetectedActivityType.ON_FOOT,
                DetectedActivityType.STILL, DetectedActivityType.UNKNOWN, DetectedActivityType.TILTING,
                DetectedActivityType.UNMATCHED, DetectedActivityType.WALKING, DetectedActivityType.RUNNING,
                DetectedActivityType.UNMATCHED,
            ),
            (0..9).map { mapper.toActivityType(it) },
        )
        // Mapping 6 a second time still leaves {6, 9}: detectedTypes compares equal to a Set, so
        // repeats add nothing.
        mapper.toActivityType(6)
        assertEquals(setOf(6, 9), unmatched.detectedTypes)
    }
}
