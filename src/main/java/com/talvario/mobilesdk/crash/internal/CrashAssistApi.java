/*
 * Declares the crash-assist HTTP endpoints for Retrofit as suspend functions, each ending in a
 * Continuation. Two POSTs send a request body for one accident, identified in the path, and one
 * GET lists accidents. Every call carries the caller's value in the x-correlation-id header.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashConfirmationRequest;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashFeedbackRequest;
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.GetAccidentsResponse;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CrashAssistApi {
    Companion Companion = CrashAssistApi.Companion.INSTANCE;

    final class Companion {
        /**
         * These constants repeat the literal paths written in the method annotations, so changing
         * a constant does not change the URL a method calls.
         */
        private static final String ACCIDENTS_PATH = "api/crash-assist/v1/accidents";
        private static final String BASE_PATH = "api/crash-assist/v1";
        private static final String EMS_REQUESTS_PATH = "api/crash-assist/v1/accidents/{crash_notification_id}/ems-requests";
        static final Companion INSTANCE = new Companion();
        private static final String USER_VERIFICATIONS_PATH = "api/crash-assist/v1/accidents/{crash_notification_id}/user-verifications";

        private Companion() {
        }
    }

    /**
     * {crash_notification_id} is filled from str2 and path-encoded by Retrofit. Returning Response
     * lets callers check the status code, while the body is typed Unit.
     */
    @POST("api/crash-assist/v1/accidents/{crash_notification_id}/ems-requests")
    Object postEmsRequest(@Header("x-correlation-id") String str, @Path("crash_notification_id") String str2, @Body CrashConfirmationRequest crashConfirmationRequest, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    @POST("api/crash-assist/v1/accidents/{crash_notification_id}/user-verifications")
    Object postUserVerification(@Header("x-correlation-id") String str, @Path("crash_notification_id") String str2, @Body CrashFeedbackRequest crashFeedbackRequest, kotlin.coroutines.Continuation<? super Response<kotlin.Unit>> continuation);

    /**
     * The decoded body is returned directly, so a non-2xx status reaches the caller as Retrofit's
     * HttpException rather than as a Response.
     */
    @GET("api/crash-assist/v1/accidents")
    Object getAccidents(@Header("x-correlation-id") String str, kotlin.coroutines.Continuation<? super GetAccidentsResponse> continuation);
}
