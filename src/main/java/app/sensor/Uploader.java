/*
 * Suspending upload of a byte array together with a String argument, resolving to an UploadResult.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult;

import kotlin.coroutines.Continuation;

public interface Uploader {
    Object upload(byte[] bArr, String str, Continuation<? super UploadResult> continuation);
}
