package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * Error codes the app server returns in an error payload.
 */
public enum AppServerErrorCode {
    @SerializedName("internal_error") INTERNAL_ERROR,
    @SerializedName("invalid_request") INVALID_REQUEST,
    @SerializedName("not_found") NOT_FOUND,
    @SerializedName("unauthorized") UNAUTHORIZED,
    @SerializedName("rate_limited") RATE_LIMITED
}
