package com.talvario.mobilesdk.crash.internal;

import java.security.SecureRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class SecureRandomProvider {

    public static final SecureRandomProvider instance = new SecureRandomProvider();

    private SecureRandomProvider() {
    }

    public final SecureRandom createSecureRandom() {
        // Each call returns a new SecureRandom. It is seeded with the UTF-8 bytes of the current
        // time in milliseconds, written as decimal digits.
        byte[] bytes = String.valueOf(System.currentTimeMillis()).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return new SecureRandom(bytes);
    }
}
