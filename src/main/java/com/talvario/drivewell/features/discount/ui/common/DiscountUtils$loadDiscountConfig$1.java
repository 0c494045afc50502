package com.talvario.drivewell.features.discount.ui.common;

import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;

/** The type read by DiscountUtils.loadDiscountConfig. */
public final class DiscountUtils$loadDiscountConfig$1 extends TypeToken<DiscountConfig> {
}
