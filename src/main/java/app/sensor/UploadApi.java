package app.sensor;

import common.Done;
import http.BodyParam;
import http.HeaderParam;
import http.PostRequest;
import http.QueryParam;
import http.RequestHeaders;
import kotlin.coroutines.Continuation;

public interface UploadApi {
    /**
     * The header only declares bzip2; the body must already be compressed that way.
     */
    @RequestHeaders("Content-Encoding: bzip2")
    @PostRequest("upload")
    Object upload(@HeaderParam("X-Cmt-Userid") String userId, @QueryParam("filename") String filename, @BodyParam okhttp3.P_2 body, Continuation<? super Done> continuation);
}
