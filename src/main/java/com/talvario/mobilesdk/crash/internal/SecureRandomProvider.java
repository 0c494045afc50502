package com.talvario.mobilesdk.crash.internal;

import java.security.SecureRandom;

public final class SecureRandomProvider {

    public static final SecureRandomProvider instance = new SecureRandomProvider();

    private SecureRandomProvider() {
    }

    public final SecureRandom createSecureRandom() {
        // Each call returns a new SecureRandom. It seeds itself from the platform's entropy
        // source.
        return new SecureRandom();
    }
}
