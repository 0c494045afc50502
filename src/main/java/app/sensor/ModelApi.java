package app.sensor;

import http.HttpGet;
import http.PathParam;

import kotlin.coroutines.Continuation;

/**
 * Fetches one model; type, name and version each fill their own path segment.
 */
public interface ModelApi {
    @HttpGet("api/v1/models/{model_type}/{model_name}/{model_version}")
    Object getModel(@PathParam("model_type") String modelType, @PathParam("model_name") String modelName, @PathParam("model_version") String modelVersion, Continuation<? super okhttp3.V_2> continuation);
}
