package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName

/**
 * A marketing material text holding a JSON list of labels, e.g. {"labels":["Low","High"]}.
 */
data class DiscountJsonFormatter(
    @SerializedName("labels") val labels: List<String>? = null,
)
