/*
 * Opens the core database from the context its provider returns. Every get() calls
 * CoreDatabase.create again, and this class keeps no instance of its own.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;
import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import provider.LazyProvider;

/**
 * Opens the core database.
 */
public final class DatabaseFactory implements LazyProvider<CoreDatabase> {
    private final LazyProvider contextProvider;

    public DatabaseFactory(LazyProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CoreDatabase get() {
        return CoreDatabase.create((Context) contextProvider.get());
    }
}
