package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteRequestBody;

import httpapi.HeaderValue;
import httpapi.PathValue;
import httpapi.PostEndpoint;
import httpapi.QueryValue;
import httpapi.RequestContent;

public interface ReportUploadApi {
    /**
     * Suspending POST of one report for one device: deviceId fills the {device_id} path segment,
     * version goes in the query string, and the rest travel as headers.
     */
    @PostEndpoint("mobile/v2/device/{device_id}/reports")
    Object upload(@RequestContent ByteRequestBody body,
                  @HeaderValue("Content-Type") String contentType,
                  @HeaderValue("Content-Encoding") String contentEncoding,
                  @HeaderValue("Network-Type") String networkType,
                  @PathValue("device_id") String deviceId,
                  @HeaderValue("User-Agent") String userAgent,
                  @HeaderValue("Accept-Language") String acceptLanguage,
                  @QueryValue("version") int version,
                  kotlin.coroutines.Continuation<? super com.google.gson.i_2> continuation);
}
