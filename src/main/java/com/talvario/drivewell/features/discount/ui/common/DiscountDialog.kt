/*
 * Builds an alert dialog each time onCreateDialog runs, reading the title and message from its
 * arguments. The two-text newInstance stores title, info and category in the arguments. The
 * one-argument newInstance sets none, so both texts fall back to the marketing strings keyed
 * DISCOUNT_INFO_TITLE and DISCOUNT_INFO, with resource strings as the last fallback. Each opening
 * logs an analytics event when a screen was given.
 */
package com.talvario.drivewell.features.discount.ui.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.sdk.types.AppAnalyticsScreen

/**
 * Explains the discount (from the dashboard card) or one risk category (from the about-discount
 * screen). The texts come as arguments; without them the card's marketing texts are shown.
 */
class DiscountDialog : DialogFragment() {
    /**
     * Held in a field, not in the arguments; when null, no event is logged.
     */
    private var screen: AppAnalyticsScreen? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host must be a DwApp, or the cast throws.
        val activity = requireActivity() as DwApp
        val title = arguments?.getString(ARG_TITLE) ?: DiscountUtils.INSTANCE.getMarketingMaterialString(
            "DISCOUNT_INFO_TITLE", activity.getString(R.string.discount_info_on), activity
        )
        val message = arguments?.getString(ARG_INFO) ?: DiscountUtils.INSTANCE.getMarketingMaterialString(
            "DISCOUNT_INFO", activity.getString(R.string.discount_card_description), activity
        )
        // The event is named by the category argument, or discount_info for the one-argument
        // newInstance.
        screen?.let { activity.analyticsLogger.logEvent(it, arguments?.getString(ARG_CATEGORY) ?: "discount_info") }
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.okay_got_it) { di, _ -> di.dismiss() }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "TITLE"
        private const val ARG_INFO = "INFO"
        private const val ARG_CATEGORY = "CATEGORY"

        @JvmStatic
        fun newInstance(screen: AppAnalyticsScreen): DiscountDialog =
            DiscountDialog().also { it.screen = screen }

        @JvmStatic
        fun newInstance(title: String, info: String, screen: AppAnalyticsScreen, category: String): DiscountDialog =
            DiscountDialog().also {
                it.screen = screen
                it.arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_INFO, info)
                    putString(ARG_CATEGORY, category)
                }
            }
    }
}
