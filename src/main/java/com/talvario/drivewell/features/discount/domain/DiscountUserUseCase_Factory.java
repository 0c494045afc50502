/*
 * Builds DiscountUserUseCase objects for the ComponentProvider interface, pulling the
 * DiscountService from a LazyProvider each time get runs.
 */
package com.talvario.drivewell.features.discount.domain;

import inject.ComponentProvider;

import com.talvario.drivewell.features.discount.data.service.DiscountService;

import provider.LazyProvider;

public final class DiscountUserUseCase_Factory implements ComponentProvider {
    private final LazyProvider discountServiceProvider;

    public DiscountUserUseCase_Factory(LazyProvider discountServiceProvider) {
        this.discountServiceProvider = discountServiceProvider;
    }

    @Override
    public DiscountUserUseCase get() {
        // A fresh use case is made on every call; the cast requires the provider to yield a
        // DiscountService, otherwise a ClassCastException is thrown here.
        return newInstance((DiscountService) this.discountServiceProvider.get());
    }

    public static DiscountUserUseCase_Factory create(LazyProvider discountServiceProvider) {
        return new DiscountUserUseCase_Factory(discountServiceProvider);
    }

    public static DiscountUserUseCase newInstance(DiscountService discountService) {
        return new DiscountUserUseCase(discountService);
    }
}
