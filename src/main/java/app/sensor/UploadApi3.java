/*
 * Uploads a list of DataBatch objects in one suspending call and delivers the resulting
 * UploadPoints through the continuation.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch;
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadPoints;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UploadApi3 {
    Object uploadBatches(List<DataBatch> list, Continuation<? super UploadPoints> continuation);
}
