/*
 * Declares one suspending read that takes a ModelSaveRequest and completes with a SaveResult.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SaveResult;

import kotlin.coroutines.Continuation;

public interface SampleSource {

    public Object read(ModelSaveRequest modelSaveRequest, Continuation<? super SaveResult> continuation);
}
