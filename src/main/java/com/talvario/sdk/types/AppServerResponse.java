package com.talvario.sdk.types;

/**
 * Base of the app server's responses: the HTTP status, the raw body and, for a failed request,
 * the server's error.
 */
public class AppServerResponse {
    public transient int httpCode;
    public transient String rawBody;
    public transient AppServerResponseException errorResult;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{httpCode=" + httpCode + ", errorResult=" + errorResult + ", rawBody=" + rawBody + "}";
    }
}
