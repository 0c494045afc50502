package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import checks.Checks;

/**
 * Opens a recording at a content Uri in the form PlaybackReader reads:
 * {"header": {...}, "data": [{"recordedMillis": ..., "payload": {"type": ..., ...}}, ...]}.
 * The header is written at once; each entry as it comes; close ends the array and the object.
 */
public final class ContentUriRecorder implements RecordingOpener {
    public final ContentResolver contentResolver;
    public final Gson gson;

    public ContentUriRecorder(ContentResolver contentResolver, Gson gson) {
        Checks.checkParameter(contentResolver, "contentResolver");
        Checks.checkParameter(gson, "gson");
        this.contentResolver = contentResolver;
        // Recorded locations mark the values a fix lacks as NaN, which plain JSON cannot hold.
        this.gson = gson.newBuilder().serializeSpecialFloatingPointValues().create();
    }

    @Override
    public RecordedDataWriter openRecording(Uri uri, RecordingHeader recordingHeader) throws IOException {
        Checks.checkParameter(uri, "uri");
        Checks.checkParameter(recordingHeader, "recordingHeader");
        OutputStream stream = contentResolver.openOutputStream(uri, "wt");
        if (stream == null) {
            throw new IOException("Cannot open recording " + uri);
        }
        JsonWriter writer = gson.newJsonWriter(new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8)));
        writer.beginObject();
        writer.name("header");
        gson.toJson(recordingHeader, RecordingHeader.class, writer);
        writer.name("data");
        writer.beginArray();
        return new Writer(gson, writer);
    }

    /** Appends entries to an open recording. */
    public static final class Writer implements RecordedDataWriter {
        public final Gson gson;
        public final JsonWriter writer;

        public Writer(Gson gson, JsonWriter writer) {
            this.gson = gson;
            this.writer = writer;
        }

        @Override
        public void write(RecordedData data) {
            gson.toJson(data, RecordedData.class, writer);
        }

        @Override
        public void flush() throws IOException {
            writer.flush();
        }

        @Override
        public void close() throws IOException {
            writer.endArray();
            writer.endObject();
            writer.close();
        }
    }
}
