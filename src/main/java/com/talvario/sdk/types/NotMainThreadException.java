package com.talvario.sdk.types;

/**
 * A manager call that must run on the main thread ran on another one.
 */
public class NotMainThreadException extends RuntimeException {
    public NotMainThreadException() {
        super("Must be called on the main thread");
    }
}
