/*
 * Makes a new DiscountServiceHandler through its generated factory on each call; nothing is
 * cached.
 */
package com.talvario.drivewell.features.discount.di

import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.drivewell.features.discount.data.service.DiscountServiceHandler_Factory

/**
 * Binds the discount service to its handler.
 */
class DiscountModule {
    fun provideDiscountService(): DiscountService = DiscountServiceHandler_Factory.newInstance()
}
