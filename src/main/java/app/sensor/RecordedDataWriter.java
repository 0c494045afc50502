/*
 * Closeable sink for recorded data: write takes each item, and flush may throw IOException.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;

import java.io.Closeable;
import java.io.IOException;

public interface RecordedDataWriter extends Closeable {
   void flush() throws IOException;

   void write(RecordedData data);
}
