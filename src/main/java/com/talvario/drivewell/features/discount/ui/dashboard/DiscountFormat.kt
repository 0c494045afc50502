package com.talvario.drivewell.features.discount.ui.dashboard

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A discount for display: at most one decimal, none when whole, e.g. 12.0 gives "12" and 12.46
 * gives "12.5".
 */
fun Double.formatPercent(): String = DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.getDefault())).format(this)
