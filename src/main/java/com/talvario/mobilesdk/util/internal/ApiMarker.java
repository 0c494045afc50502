package com.talvario.mobilesdk.util.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiMarker {
}
