/*
 * Retrofit declaration that posts a report body to a device's reports endpoint as a suspending
 * call yielding a JSON object. The device id fills the path segment and version becomes a query
 * parameter. The remaining strings are sent as request headers.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReportUploadApi {
    @POST("mobile/v2/device/{device_id}/reports")
    Object upload(@Body ByteRequestBody body,
                  @Header("Content-Type") String contentType,
                  @Header("Content-Encoding") String contentEncoding,
                  @Header("Network-Type") String networkType,
                  @Path("device_id") String deviceId,
                  @Header("User-Agent") String userAgent,
                  @Header("Accept-Language") String acceptLanguage,
                  @Query("version") int version,
                  kotlin.coroutines.Continuation<? super com.google.gson.JsonObject> continuation);
}
