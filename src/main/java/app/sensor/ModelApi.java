/*
 * Retrofit endpoint that fetches a model as a raw response body in a suspending call. The type,
 * name and version are substituted into the URL path.
 */
package app.sensor;

import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface ModelApi {
    @GET("api/v1/models/{model_type}/{model_name}/{model_version}")
    Object getModel(@Path("model_type") String modelType, @Path("model_name") String modelName, @Path("model_version") String modelVersion, Continuation<? super okhttp3.ResponseBody> continuation);
}
