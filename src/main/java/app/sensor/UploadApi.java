/*
 * Retrofit endpoint that POSTs a request body to "upload", with the filename as a query parameter
 * and the user id in a header. The body is declared as bzip2-encoded.
 */
package app.sensor;

import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;

public interface UploadApi {
    @Headers("Content-Encoding: bzip2")
    @POST("upload")
    Object upload(@Header("X-Cmt-Userid") String userId, @Query("filename") String filename, @Body okhttp3.RequestBody body, Continuation<? super Unit> continuation);
}
