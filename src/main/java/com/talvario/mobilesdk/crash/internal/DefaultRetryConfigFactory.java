/*
 * Dagger factory with no inputs that hands out a DefaultRetryConfig. get(),
 * createDefaultRetryConfig and provideDefaultRetryConfig each build a fresh instance rather than
 * sharing one.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

public final class DefaultRetryConfigFactory implements Factory {

    public static DefaultRetryConfigFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DefaultRetryConfig provideDefaultRetryConfig() {
        return new DefaultRetryConfig();
    }

    public final DefaultRetryConfig createDefaultRetryConfig() {
        return new DefaultRetryConfig();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new DefaultRetryConfig();
    }

    /**
     * Holds the single factory instance, created once when this holder class is first loaded.
     */
    public static final class SingletonHolder {
        private static final DefaultRetryConfigFactory INSTANCE = new DefaultRetryConfigFactory();

        private SingletonHolder() {
        }

        public static DefaultRetryConfigFactory getInstance() {
            return INSTANCE;
        }
    }
}
