/*
 * Contract for turning an UploadChunk, plus a boolean flag, into a byte array.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;

public interface ChunkSerializer {
    byte[] serialize(UploadChunk uploadChunk, boolean flag);
}
