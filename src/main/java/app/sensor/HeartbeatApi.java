package app.sensor;

import core.Unit;
import http.Body;
import http.Header;
import http.POST;
import http.Path;
import kotlin.coroutines.Continuation;

/**
 * Retrofit-style endpoint for posting a device heartbeat.
 */
public interface HeartbeatApi {
   SharedHolder companion = SharedHolder.INSTANCE;
   String deviceIdKey = "device_id";

   /**
    * {device_id} is filled from deviceId, and Content-Type is supplied on each call.
    */
   @POST("sensor-upload/v1/device/{device_id}/heartbeat")
   Object postHeartbeat(@Header("Content-Type") String contentType, @Path("device_id") String deviceId, @Body okhttp3.P_2 body, Continuation<? super Unit> continuation);
}
