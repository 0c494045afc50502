package app.sensor

import android.app.Application
import android.hardware.SensorManager
import android.net.Uri
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.*
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import com.google.gson.Gson
import engine.CustomSensorEngineMode
import engine.TickEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackPayloadRouterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private val clock = SystemTimeSource(object : ValueCurve {
        override fun valueAt(time: Long) = time.toDouble()
        override fun interpolate(before: Double, after: Int) = before
    })
    private val locations = RecordedLocationConverter(DeviceInfo2())

    // The PLAYBACK-mode data sources.
    private val router = PlaybackPayloadRouter(
        FlowEmitter(SensorEventMapper3(SensorEventBuilder(context.getSystemService(SensorManager::class.java), SensorEventFactory2()))),
        ConvertingFlowSource(locations),
        SensorEventStream(ActivityResultMapper()),
        CountedFlowSource(TriggerEventConverter()),
        GeofenceEventSource(GeofencingEventConverter(locations)),
        ConverterChannelHub(RecordedPhoneDataFactory()),
        EventChannelFlow(DisplayStateMapper()),
        PollingFlowSource(),
        PollingFlowProvider(),
    )

    @Test
    fun recordingIsPlayedBackIntoTheEngineDataSources() = runBlocking {
        val uri = contentUri(File(context.cacheDir, "playback.json"))
        ContentUriRecorder(context.contentResolver, gson).openRecording(uri, RecordingHeader(1_000L, 2_000_000L)).use {
            it.write(RecordedData(1_000L, RecordedTriggerEventData(1_000L, 1)))
            it.write(RecordedData(1_000L, RecordedPhoneData(2)))
            it.write(RecordedData(1_000L, RecordedLocationData(RecordedLocationStream.PRIMARY, "gps", 1_000L, 0L, 48.1, 11.5, Double.NaN, 3f, Float.NaN, 5f, Float.NaN, Float.NaN, Float.NaN)))
        }
        val config = InternalEngineConfiguration("http://localhost:8080", InternalNotificationConfiguration(null), RecordingMode.PLAYBACK, CustomSensorEngineMode(false), TickEvent(0))
        val controller = SensorPlaybackController(router, ContentUriSource(context.contentResolver, gson), SdkDispatchers(HandlerProvider2()), clock, config)
        // No replay: subscribe first.
        val trigger = async(start = CoroutineStart.UNDISPATCHED) { router.sensorSet().flowFor(1).first() as TimedValue }
        val phone = async(start = CoroutineStart.UNDISPATCHED) { router.uploader().observe().first() }
        val fix = async(start = CoroutineStart.UNDISPATCHED) { router.sessionState().locationFlow().first() as SensorReading2 }
        val startedAt = System.currentTimeMillis()
        val playing = launch { controller.invoke() }
        controller.play(uri)
        withTimeout(10_000) {
            // Times shifted to now.
            assertTrue(trigger.await().timeMillis >= startedAt)
            assertEquals(2, phone.await())
            assertEquals(48.1, fix.await().scale, 0.0)
        }
        playing.cancel()
    }

    private fun contentUri(file: File): Uri {
        val uri = Uri.parse("content://com.velrivik.safety360.recordings/" + file.name)
        shadowOf(context.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        return uri
    }
}
