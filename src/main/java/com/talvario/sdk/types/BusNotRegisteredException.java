package com.talvario.sdk.types;

/**
 * A manager was used before it registered on the event bus.
 */
public class BusNotRegisteredException extends RuntimeException {
    public BusNotRegisteredException() {
        super("Manager is not registered on the bus");
    }
}
