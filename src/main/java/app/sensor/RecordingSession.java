package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.Closeable;

/**
 * Represents a recording session with header and data
 */
public interface RecordingSession extends Closeable {

    RecordingHeader getHeader();

    RecordedData readData() throws java.io.IOException;

    void finish();
}
