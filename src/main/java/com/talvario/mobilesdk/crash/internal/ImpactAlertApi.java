/*
 * Retrofit interface that posts one impact alert as a suspend call.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.network.impact.ImpactApiModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ImpactAlertApi {
    /**
     * The correlation id is sent as a header and driver_id fills the path. Response<Unit> lets the
     * caller inspect the HTTP status while the body is discarded.
     */
    @POST("impact-alert-proxy/v1/companies/{company-id}/drivers/{driver_id}/impact-alerts")
    Object postImpactAlert(@Header("x-correlation-id") String correlationId, @Path("driver_id") String driverId, @Body ImpactApiModel impactApiModel, Continuation<? super Response<Unit>> continuation);
}
