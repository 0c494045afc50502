/*
 * Supplies a CryptoProvider whose function returns a new SHA-256 MessageDigest on each call, so
 * callers do not share digest state.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.CryptoProvider;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import provider.LazyProvider;

/**
 * Provides the SHA-256 digests the device id is hashed with.
 */
public final class EventModule {
    private EventModule() {
    }

    public static LazyProvider<CryptoProvider> create() {
        return () -> () -> {
            try {
                return MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                // Java platforms are required to support SHA-256, so this branch is not expected
                // to run.
                throw new IllegalStateException(e);
            }
        };
    }
}
