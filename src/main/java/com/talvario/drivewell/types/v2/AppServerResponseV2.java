package com.talvario.drivewell.types.v2;

/**
 * Base of the pass-through responses: the parsed fields of a subclass plus the raw body.
 */
public class AppServerResponseV2 {
    public transient String rawBody;
}
