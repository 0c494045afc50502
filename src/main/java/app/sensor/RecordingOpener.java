package app.sensor;

import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.IOException;

public interface RecordingOpener {
    /**
     * Opens the recording at uri using its header. I/O failures surface as IOException.
     */
    RecordedDataWriter openRecording(Uri uri, RecordingHeader recordingHeader) throws IOException;
}
