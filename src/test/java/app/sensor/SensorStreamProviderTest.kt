package app.sensor

import android.app.Application
import android.net.Uri
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import engine.CustomSensorEngineMode
import engine.TickEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The standby input of ModeManager: the engine idles while a playback or recording engine is stopped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorStreamProviderTest {
    private fun config(mode: RecordingMode) =
        InternalEngineConfiguration("http://localhost:8080", InternalNotificationConfiguration(null), mode, CustomSensorEngineMode(false), TickEvent(0))

    private fun standby(mode: RecordingMode, recorder: app.engine.Recorder, playback: engine.PlaybackController) =
        runBlocking { SensorStreamProvider(recorder, playback, config(mode)).observe().first() }

    @Test
    fun standbyFollowsTheModeAndItsRecorderOrPlayback() {
        val dispatchers = SdkDispatchers(HandlerProvider2())
        val clock = SystemTimeSource(object : ValueCurve {
            override fun valueAt(time: Long) = time.toDouble()
            override fun interpolate(before: Double, after: Int) = before
        })
        // Without recording or playback the engine never idles, and the unsupported parts refuse to start.
        assertEquals(false, standby(RecordingMode.NONE, RecordingSource(), UnsupportedPlayback()))
        assertEquals(IllegalStateException::class.java, runCatching { UnsupportedPlayback().play(Uri.EMPTY) }.exceptionOrNull()?.javaClass)

        val recorder = SensorRecorder(ContentUriRecorder(RuntimeEnvironment.getApplication().contentResolver, com.google.gson.Gson()), dispatchers, clock, config(RecordingMode.RECORD))
        assertEquals(true, standby(RecordingMode.RECORD, recorder, UnsupportedPlayback()))
        recorder.start(Uri.parse("content://recordings/a.json"))
        assertEquals(false, standby(RecordingMode.RECORD, recorder, UnsupportedPlayback()))

        val playback = SensorPlaybackController(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PayloadSender::class.java)) { _, _, _ -> Unit } as PayloadSender,
            DeepLinkResolver { error("no recording") }, dispatchers, clock, config(RecordingMode.PLAYBACK))
        assertEquals(true, standby(RecordingMode.PLAYBACK, RecordingSource(), playback))
        playback.play(Uri.parse("content://recordings/a.json"))
        assertEquals(false, standby(RecordingMode.PLAYBACK, RecordingSource(), playback))
    }
}
