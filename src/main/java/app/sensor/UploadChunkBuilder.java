/*
 * Declares one suspending step that turns a list of DataBatch and an UploadSession into an
 * UploadChunk. The result is returned directly, or delivered through the Continuation when the
 * step suspends.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UploadChunkBuilder {
    Object buildUploadChunk(List<DataBatch> list, UploadSession uploadSession, Continuation<? super UploadChunk> continuation);
}
