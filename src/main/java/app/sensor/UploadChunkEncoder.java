/*
 * Turns an UploadChunk into bytes, compressed on request; it may throw IOException.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

import java.io.IOException;

public interface UploadChunkEncoder {
    byte[] encodeChunk(UploadChunk uploadChunk, boolean compress) throws IOException;
}
