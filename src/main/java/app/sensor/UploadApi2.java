package app.sensor;

import kotlin.coroutines.Continuation;

public interface UploadApi2 {
   /**
    * Every upload carries this Content-Encoding header and sends the filename as a query
    * parameter.
    */
   @web.HttpHeaders("Content-Encoding: bzip2")
   @web.HttpPost("mobile-upload/v1/upload")
   Object uploadFile(@web.QueryParam("filename") String filename, @web.RequestPayload okhttp3.P_2 requestBody, Continuation<? super core.UnitValue> continuation);
}
