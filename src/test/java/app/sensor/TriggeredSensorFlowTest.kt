package app.sensor

import android.app.Application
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** RECORD mode: trigger events pass through the recording spy into the SensorRecorder's file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TriggeredSensorFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    private val clock = SystemTimeSource(object : ValueCurve {
        override fun valueAt(time: Long) = time.toDouble()
        override fun interpolate(before: Double, after: Int) = before
    })

    @Test
    fun triggerEventsAreRecordedAndReadBack() = runBlocking {
        val file = File(context.cacheDir, "record.json").also { it.delete() }
        val uri = Uri.parse("content://com.velrivik.safety360.recordings/record.json")
        shadowOf(context.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        val config = InternalEngineConfiguration("http://localhost:8080", InternalNotificationConfiguration(null), RecordingMode.RECORD, CustomSensorEngineMode(false), TickEvent(0))
        val recorder = SensorRecorder(ContentUriRecorder(context.contentResolver, Gson()), SdkDispatchers(HandlerProvider2()), clock, config)
        val live = CountedFlowSource(TriggerEventConverter())
        val spy = TriggeredSensorFlow(live, recorder, TriggerEventConverter())

        val running = launch(Dispatchers.IO) { recorder.refresh() }
        recorder.start(uri)
        withTimeout(10_000) { while (!file.exists()) delay(10) }
        delay(300) // the session subscribes right after opening the file
        val seen = async(start = CoroutineStart.UNDISPATCHED) { spy.flowFor(1).take(2).toList() }
        @Suppress("UNCHECKED_CAST") val events = live.buffer as MutableSharedFlow<Any?>
        events.emit(RecordedTriggerEventData(5_000L, 1))
        events.emit(RecordedTriggerEventData(6_000L, 1))
        assertEquals(2, withTimeout(10_000) { seen.await() }.size)
        delay(500) // the recorder writes the events it was handed before it is stopped
        recorder.stop()
        withTimeout(10_000) { while (!file.readText().endsWith("]}")) delay(10) }
        running.cancel()

        val session = ContentUriSource(context.contentResolver, Gson()).resolve(uri)
        val times = listOf(session.readData(), session.readData()).map { (it!!.payloadBuilder.build(0L, 0L) as TimedValue).timeMillis }
        assertEquals(listOf(5_000L, 6_000L), times)
        assertNull(session.readData())
    }
}
