/*
 * Adapts DiscountModule's provideDiscountService to the ComponentProvider interface: each get call
 * asks the stored module for a service again and passes it through a null check before returning
 * it.
 */
package com.talvario.drivewell.features.discount.di;

import inject.ComponentProvider;

import preconditions.HashUtil;

import com.talvario.drivewell.features.discount.data.service.DiscountService;

public final class DiscountModule_ProvideDiscountServiceFactory implements ComponentProvider {
    private final DiscountModule module;

    public DiscountModule_ProvideDiscountServiceFactory(DiscountModule module) {
        this.module = module;
    }

    @Override
    public DiscountService get() {
        return provideDiscountService(this.module);
    }

    public static DiscountModule_ProvideDiscountServiceFactory create(DiscountModule module) {
        return new DiscountModule_ProvideDiscountServiceFactory(module);
    }

    /**
     * The static form lets callers obtain the service from any module instance without building a
     * factory.
     */
    public static DiscountService provideDiscountService(DiscountModule module) {
        DiscountService provideDiscountService = module.provideDiscountService();
        HashUtil.checkNotNull(provideDiscountService);
        return provideDiscountService;
    }
}
