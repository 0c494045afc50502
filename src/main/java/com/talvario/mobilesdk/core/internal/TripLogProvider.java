/*
 * Supplies a SecureSettings lambda that reads Settings.Secure strings by name through the
 * ContentResolver fetched at get.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.provider.Settings;
import provider.LazyProvider;

/**
 * Settings.Secure read through the ContentResolver.
 */
public final class TripLogProvider implements LazyProvider<SecureSettings> {
    private final LazyProvider contentResolverProvider;

    public TripLogProvider(LazyProvider contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public SecureSettings get() {
        ContentResolver resolver = (ContentResolver) contentResolverProvider.get();
        // The resolver is captured once per get. A name that has no setting yields null from
        // getString.
        return name -> Settings.Secure.getString(resolver, name);
    }
}
