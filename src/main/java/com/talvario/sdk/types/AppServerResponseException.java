/*
 * Gson maps the app server's error payload onto the four serialized fields, while the HTTP status
 * comes from NetworkException.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * An error payload of the app server: {"error_code": ..., "error_info": {...}, "message": ...,
 * "details": ...}, with the HTTP status it came with.
 */
public class AppServerResponseException extends NetworkException {
    @SerializedName("error_code")
    public AppServerErrorCode errorCode;
    @SerializedName("error_info")
    public AppServerErrorInfo errorInfo;
    @SerializedName("message")
    public String errorMessage;
    @SerializedName("details")
    public String details;

    public AppServerResponseException() {
    }

    /**
     * Sets errorMessage itself as well as passing it up, since getMessage reads only this field.
     */
    public AppServerResponseException(int httpCode, AppServerErrorCode errorCode, AppServerErrorInfo errorInfo, String errorMessage, String details) {
        super(httpCode, errorMessage);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.errorMessage = errorMessage;
        this.details = details;
    }

    /**
     * Returns the payload's message field rather than the superclass message, so an exception that
     * Gson filled still reports the server's text.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AppServerResponseException{httpCode=" + httpCode + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", message=" + errorMessage + ", details=" + details + "}";
    }
}
