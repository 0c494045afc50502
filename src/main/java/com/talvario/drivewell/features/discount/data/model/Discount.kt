package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's discount as the server holds it: the current discount and its unit, the projected
 * (secondary) discount and its unit, and when the server last changed it (ISO-8601, "" if unknown).
 */
data class Discount(
    @SerializedName("discount") val discount: Double? = null,
    @SerializedName("discount_unit") val discountUnit: String? = null,
    @SerializedName("discount_secondary") val discountSecondary: Double? = null,
    @SerializedName("discount_secondary_unit") val discountSecondaryUnit: String? = null,
    @SerializedName("last_modified_date") val lastModifiedDate: String? = "",
)
