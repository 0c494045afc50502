package com.talvario.drivewell.features.discount.ui.common;

import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter;

/** The type read by DiscountUtils.getDiscountStateMessage. */
public final class DiscountUtils$getDiscountStateMessage$1$discountStateMsgArray$1 extends TypeToken<DiscountJsonFormatter> {
}
