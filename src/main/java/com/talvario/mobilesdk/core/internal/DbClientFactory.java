/*
 * Supplies the ContentResolver of the context its provider returns. It is looked up again on each
 * get(), with nothing cached here.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;
import android.content.Context;
import provider.LazyProvider;

/**
 * The application ContentResolver.
 */
public final class DbClientFactory implements LazyProvider<ContentResolver> {
    private final LazyProvider contextProvider;

    public DbClientFactory(LazyProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContentResolver get() {
        return ((Context) contextProvider.get()).getContentResolver();
    }
}
