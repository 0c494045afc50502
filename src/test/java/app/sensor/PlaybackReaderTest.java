package app.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackReaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    @Test
    public void recordingIsReadBackAndReplayedWithShiftedTimes() throws Exception {
        SensorManager sensorManager = context.getSystemService(SensorManager.class);
        Shadows.shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SensorEventMapper3 mapper = new SensorEventMapper3(new SensorEventBuilder(sensorManager, new SensorEventFactory2()));
        SensorEvent live = mapper.sensorEventSource.createSensorEvent(5_000_000L, new float[]{0.1f, 9.8f, 0.2f}, Sensor.TYPE_ACCELEROMETER, 3);
        Uri uri = contentUri(new File(context.getCacheDir(), "recording.json"));

        RecordedDataWriter writer = new ContentUriRecorder(context.getContentResolver(), gson).openRecording(uri, new RecordingHeader(1_000L, 2_000_000L));
        writer.write(new RecordedData(1_500L, mapper.toRecordedData(live)));
        writer.write(new RecordedData(1_600L, new RecordedTriggerEventData(1_600L, 1)));
        writer.close();

        RecordingSession session = new ContentUriSource(context.getContentResolver(), gson).resolve(uri);
        assertEquals(1_000L, session.getHeader().getStartMillis());
        RecordedData first = session.readData();
        assertEquals(1_500L, first.getStartOffsetMillis());
        SensorEvent replayed = mapper.toSensorEvent((RecordedSensorData) first.getPayloadBuilder().build(10_000L, 7_000_000L));
        assertEquals(12_000_000L, replayed.timestamp);
        assertEquals(Sensor.TYPE_ACCELEROMETER, replayed.sensor.getType());
        assertEquals(3, replayed.accuracy);
        assertArrayEquals(live.values, replayed.values, 0f);
        TimedValue trigger = (TimedValue) session.readData().getPayloadBuilder().build(10_000L, 7_000_000L);
        assertEquals(11_600L, trigger.getTimeMillis());
        assertNull(session.readData());
        session.close();
    }

    @Test
    public void recordingOfAnotherPlatformIsRefused() throws Exception {
        File file = new File(context.getCacheDir(), "ios.json");
        try (FileWriter out = new FileWriter(file)) {
            out.write("{\"header\":{\"startMillis\":1,\"startElapsedRealtimeNanos\":2,\"platform\":\"iOS\",\"version\":1},\"data\":[]}");
        }
        ContentUriSource source = new ContentUriSource(context.getContentResolver(), gson);
        assertThrows(IllegalStateException.class, () -> source.resolve(contentUri(file)));
    }

    /** A content Uri whose streams are the given file, as a provider would serve it. */
    private Uri contentUri(File file) {
        Uri uri = Uri.parse("content://com.velrivik.safety360.recordings/" + file.getName());
        ShadowContentResolver resolver = Shadows.shadowOf(context.getContentResolver());
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }
}
