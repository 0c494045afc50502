/*
 * Retrofit endpoint that POSTs a request body labelled as bzip2 to the upload path, naming the
 * file in a query parameter, as a suspending call.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface UploadApi2 {
   @retrofit2.http.Headers("Content-Encoding: bzip2")
   @retrofit2.http.POST("mobile-upload/v1/upload")
   Object uploadFile(@retrofit2.http.Query("filename") String filename, @retrofit2.http.Body okhttp3.RequestBody requestBody, Continuation<? super kotlin.Unit> continuation);
}
