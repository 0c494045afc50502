/*
 * Retrofit interface for posting a device heartbeat. The device id fills the path segment, the
 * body is sent with the caller's Content-Type, and the call suspends until it completes.
 */
package app.sensor;

import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;

public interface HeartbeatApi {
   SharedHolder companion = SharedHolder.INSTANCE;
   String deviceIdKey = "device_id";

   @POST("sensor-upload/v1/device/{device_id}/heartbeat")
   Object postHeartbeat(@Header("Content-Type") String contentType, @Path("device_id") String deviceId, @Body okhttp3.RequestBody body, Continuation<? super Unit> continuation);
}
