/*
 * Supplies the pass-through requester to the dependency graph through a single shared factory
 * instance. get delegates to the static providePassThru, which calls EcoScoreModule and passes the
 * requester through a not-null check.
 */
package com.talvario.drivewell.features.ecoscore.di;

import preconditions.HashUtil;
import factory.ComponentProvider;

import com.talvario.sdk.PassThruRequester;

public final class EcoScoreModule_ProvidePassThruFactory implements ComponentProvider {
    /**
     * Returns the single instance held by InstanceHolder rather than allocating a new factory.
     */
    public static EcoScoreModule_ProvidePassThruFactory create() {
        return InstanceHolder.getInstance();
    }

    public static PassThruRequester providePassThru() {
        PassThruRequester requester = EcoScoreModule.INSTANCE.providePassThru();
        HashUtil.checkNotNull(requester);
        return requester;
    }

    @Override
    public PassThruRequester get() {
        return providePassThru();
    }

    /**
     * The instance is created when InstanceHolder is initialized, on the first call to
     * getInstance.
     */
    public static final class InstanceHolder {
        private static final EcoScoreModule_ProvidePassThruFactory INSTANCE = new EcoScoreModule_ProvidePassThruFactory();

        private InstanceHolder() {
        }

        public static EcoScoreModule_ProvidePassThruFactory getInstance() {
            return INSTANCE;
        }
    }
}
