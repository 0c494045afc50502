/*
 * ScreenStateFlowProvider turns the screen and keyguard state read through DeviceStateMonitor into
 * a UiTuple stamped with its TimeSource's time. Each read builds a fresh provider over the
 * shadowed PowerManager and KeyguardManager and takes the first tuple of a new flow.
 */
package app.sensor

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenStateFlowProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    /**
     * Reliable and fixed at 1234, so the expected stamp is exactly 1234.
     */
    private val filterEngineTime = object : TimeSource {
        override fun isTimeReliable() = true
        override fun currentTime() = 1_234L
    }

    private fun firstTuple(): UiTuple = runBlocking {
        val provider = ScreenStateFlowProvider(DeviceStateMonitor(powerManager, keyguardManager), filterEngineTime)
        // createFlow's declared element type is wider than UiTuple, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        (provider.createFlow(UiTupleConfiguration()) as Flow<UiTuple>).first()
    }

    @Test
    fun screenStateBecomesUiTupleStampedWithFilterEngineTime() {
        shadowOf(powerManager).turnScreenOn(true)
        shadowOf(keyguardManager).setKeyguardLocked(false)
        assertEquals(UiTuple(1_234L, UiTuple.UiEvent.SCREEN_ON_UNLOCKED), firstTuple())

        shadowOf(keyguardManager).setKeyguardLocked(true)
        // Screen on with the keyguard locked gives SCREEN_ON_LOCKED.
        assertEquals(UiTuple.UiEvent.SCREEN_ON_LOCKED, firstTuple().uiEvent)

        shadowOf(powerManager).turnScreenOn(false)
        // The keyguard stays locked from the step before, so screen off gives SCREEN_OFF_LOCKED.
        assertEquals(UiTuple.UiEvent.SCREEN_OFF_LOCKED, firstTuple().uiEvent)
    }
}
