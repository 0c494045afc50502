package com.talvario.drivewell.types.analytics

/**
 * The value logged with the projected-discount analytics event.
 */
data class DiscountValue(val discount: Double)
