package com.talvario.sdk.types;

/**
 * A request that came back with an unsuccessful HTTP status.
 */
public class NetworkException extends RuntimeException {
    public int httpCode;

    public NetworkException() {
    }

    public NetworkException(int httpCode) {
        super("HTTP " + httpCode);
        this.httpCode = httpCode;
    }

    public NetworkException(int httpCode, String message) {
        super(message);
        this.httpCode = httpCode;
    }
}
