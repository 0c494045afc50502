/*
 * A suspending upload of a ModelDownloadRequest that resumes with a SensorCollectorBase.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface RecordUploader {
    Object upload(ModelDownloadRequest request, Continuation<? super SensorCollectorBase> continuation);
}
