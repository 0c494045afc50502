/*
 * Process-wide holder of the current discount and its configuration, each kept in a
 * MutableStateFlow that starts as null so readers can observe updates.
 */
package com.talvario.drivewell.features.discount.domain.repo;

import intrinsics.Checks;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.talvario.drivewell.features.discount.data.model.Discount;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;

public final class DiscountRepo {
    public static final DiscountRepo INSTANCE = new DiscountRepo();
    private static final MutableStateFlow<Discount> mDiscountObj = StateFlowKt.MutableStateFlow(null);
    private static MutableStateFlow<DiscountConfig> mDiscountConfig = StateFlowKt.MutableStateFlow(null);

    private DiscountRepo() {
    }

    public final MutableStateFlow<DiscountConfig> getMDiscountConfig() {
        return mDiscountConfig;
    }

    /**
     * Swaps the whole config flow object; collectors already attached to the old flow keep
     * watching that object and miss values set on the replacement.
     */
    public final void setMDiscountConfig(MutableStateFlow<DiscountConfig> mDiscountConfig) {
        Checks.checkNotNullParameter(mDiscountConfig, "<set-?>");
        DiscountRepo.mDiscountConfig = mDiscountConfig;
    }

    public final MutableStateFlow<Discount> getMDiscountObj() {
        return mDiscountObj;
    }
}
