/*
 * A dashboard card that shows the user's projected discount as a percentage, a seekbar position, a
 * state message and an optional current-saving row. createView inflates the binding, gets a
 * DiscountCardViewModel scoped to the host activity, loads the discount config into
 * DiscountRepo.INSTANCE if it is absent, and wires the click handlers. Each time the dashboard
 * resumes, the card asks the view model for fresh discount details and restarts two collectors,
 * one on mState and one on mDiscount. A non-null Discount fills the card through setCardContent,
 * while a null or out-of-range value falls back to displayEmptyState. createView must run before
 * the other methods, since they all read viewBinding and discountCardViewModel.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.databinding.FragmentDiscountCardBinding
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.analytics.DiscountValue
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class DiscountCardFragment : DashboardCardManager(R.layout.fragment_discount_card) {
    companion object {
        const val TAG = "DiscountCardFragment"

        @JvmStatic
        fun newInstance(): DiscountCardFragment {
            val fragment = DiscountCardFragment()
            CLog.v(TAG, "DiscountCard newInstance")
            return fragment
        }
    }

    /**
     * Assigned in createView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    open lateinit var discountCardViewModel: DiscountCardViewModel

    private var _viewBinding: FragmentDiscountCardBinding? = null
    /**
     * Both jobs are kept so that observeState and observeDiscount can cancel the previous
     * collector before starting a new one. Without this, each resume would add another collector
     * and every emission would be handled several times.
     */
    private var stateJob: Job? = null
    private var discountJob: Job? = null
    /**
     * Throws NullPointerException if read before createView has assigned _viewBinding.
     */
    val viewBinding get() = _viewBinding!!

    override fun createView(): View {
        super.createView()
        _viewBinding = FragmentDiscountCardBinding.inflate(mInflater, mParentlayout, false)

        // The owner is the activity, not this card. The instance therefore outlives the card and
        // is shared with any other activity-scoped request for DiscountCardViewModel.
        discountCardViewModel = ViewModelProvider(
            mActivity,
            mActivity.defaultViewModelProviderFactory,
        )[DiscountCardViewModel::class.java]
        mCardView = viewBinding.root

        // The config is loaded once and kept in DiscountRepo.INSTANCE. Later cards and the title, state and
        // current-saving lookups read this cached value.
        if (DiscountRepo.INSTANCE.mDiscountConfig.value == null) {
            DiscountRepo.INSTANCE.mDiscountConfig.value = DiscountUtils.INSTANCE.loadDiscountConfig(mActivity)
        }

        viewBinding.discountCardTitle.text = getDiscountCardTitle()
        viewBinding.projectedDiscountText.text = DiscountUtils.INSTANCE.getMarketingMaterialString("DISCOUNT_CARD_SUBTITLE", mActivity.getString(R.string.discount_card_description), mActivity)
        viewBinding.aboutButton.text = DiscountUtils.INSTANCE.getMarketingMaterialString("DISCOUNT_CARD_BUTTON_TITLE", mActivity.getString(R.string.discount_info_on), mActivity)


        viewBinding.infoIcon.setOnClickListener {
            mActivity.analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap",
                AppAnalyticsScreenDw.DISCOUNT_CARD_INFO,
                null,
            )
            DiscountDialog.newInstance(AppAnalyticsScreenDefault.OVERVIEW)
                .show(mActivity.supportFragmentManager, "DiscountDialog")
        }
        viewBinding.discountContainer.setOnClickListener {
            mActivity.analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap",
                AppAnalyticsScreenDw.DISCOUNT_CARD,
                null,
            )
            mActivity.showFragment("AboutDiscountFragment")
        }
        // Stays hidden until setCardContent receives an in-range discount and makes it visible.
        viewBinding.aboutButton.visibility = View.GONE
        return mCardView
    }

    /**
     * An empty marketing title falls back to discount_card_title, with app_name filled into its
     * format argument.
     */
    private fun getDiscountCardTitle(): String {
        return DiscountUtils.INSTANCE.getMarketingMaterialString(
            "DISCOUNT_CARD_TITLE", "", mActivity
        ).ifEmpty {
            mActivity.resources.getString(
                R.string.discount_card_title,
                mActivity.resources.getString(R.string.app_name)
            )
        }
    }

    open fun displayEmptyState() {
        val activity = mActivity
        viewBinding.discountState.text = DiscountUtils.INSTANCE.getMarketingMaterialString(
            "DISCOUNT_INITIAL_STATE", activity.getString(R.string.discount_state_initial),
            activity
        )
        // The placeholder text is followed by the same unit suffix that setCardContent appends to
        // a real value. The two states therefore read alike.
        viewBinding.discount.text =
            DiscountUtils.INSTANCE.getMarketingMaterialString(
                "DISCOUNT_CARD_NOVALUE_TEXT",
                activity.getString(R.string.discount_card_placeholder),
                activity
            ) + DiscountUtils.INSTANCE.projectedDiscountUnit
        // Hides the seekbar, the about button and the subtitle. setCardContent shows them again
        // only for a valid discount.
        viewBinding.seekbar.seekbarContainer.visibility = View.GONE
        viewBinding.aboutButton.visibility = View.GONE
        viewBinding.projectedDiscountText.visibility = View.GONE
    }

    private fun observe() {
        observeState()
        observeDiscount()
    }

    open fun observeDiscount() {
        discountJob?.cancel()
        // Collection runs only while the dashboard's view lifecycle is at least STARTED and
        // resumes when it returns there. Launching in that lifecycle's scope cancels the job when
        // the dashboard view is destroyed.
        discountJob = discountCardViewModel.mDiscount
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { discount ->
                if (discount != null) {
                    setCardContent(discount)
                } else displayEmptyState()
            }
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    fun observeState() {
        stateJob?.cancel()
        stateJob = discountCardViewModel.mState
            .flowWithLifecycle(mDashboard.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleState(it) }
            .launchIn(mDashboard.viewLifecycleOwner.lifecycleScope)
    }

    private fun handleState(state: DiscountUiState) {
        when (state) {
            is DiscountUiState.Init -> {
                // Nothing to show for the initial state
            }

            is DiscountUiState.IsLoading -> {
                handleLoading(state.isLoading)
            }

            is DiscountUiState.Error -> {
                // requireActivity throws IllegalStateException if the dashboard is not attached
                // when an Error arrives.
                showToast(mDashboard.requireActivity(), state.message)
            }
        }
    }

    /**
     * The progress bar takes the place of the discount container while loading. The container
     * comes back only when a false value arrives.
     */
    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
            viewBinding.discountContainer.visibility = View.GONE
        } else {
            viewBinding.loadingProgressBar.visibility = View.GONE
            viewBinding.discountContainer.visibility = View.VISIBLE
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        // Every resume triggers a new fetch. observe then replaces the previous collectors instead
        // of adding to them.
        discountCardViewModel.fetchDiscountDetails(mActivity)
        observe()
    }

    open fun setCardContent(discountObj: Discount) {
        // Runs before the null check on discountSecondary, so the current-saving row is updated
        // even when the empty state is shown.
        setCurrentSavingText(discountObj)
        discountObj.discountSecondary?.let { discountSecondary ->
            val projectedDiscountUnit = DiscountUtils.INSTANCE.projectedDiscountUnit
            // This converted value drives the state message, the analytics event, the range check
            // and the seekbar.
            val discount = DiscountUtils.INSTANCE.discountUnitConversion(
                mActivity,
                discountSecondary,
                projectedDiscountUnit
            )
            setDiscountStateMessage(discount)
            // The flag is cleared before logging, so a given fetch is logged only once even if the
            // card is redrawn.
            if (DiscountUtils.INSTANCE.discountFetchHappened) {
                DiscountUtils.INSTANCE.discountFetchHappened = false
                mActivity.analyticsLogger.logCustomEvent(
                    AppAnalyticsScreenDw.PROJECTED_DISCOUNT,
                    "api_request",
                    DiscountUtils.INSTANCE.getProjectedDiscountUnitLabel(
                        mActivity,
                        projectedDiscountUnit
                    ),
                    DiscountValue(discount)
                )
            }
            // The check comes after the state message and the analytics event. A value such as 120
            // is therefore still logged, but displayEmptyState then overwrites discountState and
            // the discount text.
            if (discount > 100 || discount < 0) {
                return@let displayEmptyState()
            }
            viewBinding.discount.text = discount.formatPercent() + DiscountUtils.INSTANCE.projectedDiscountUnit
            viewBinding.seekbar.seekbarContainer.visibility = View.VISIBLE
            viewBinding.aboutButton.visibility = View.VISIBLE
            viewBinding.projectedDiscountText.visibility = View.VISIBLE
            // Set on each emission, replacing the previous listener.
            viewBinding.aboutButton.setOnClickListener {
                mActivity.showFragment("AboutDiscountFragment")
            }
            // Clamps the progress into the seekbar's range. With mMin 5 and mMax 40, a discount of
            // 50 gives 40, a discount of 3 gives 5, and 12.5 gives 12.5f.
            with(viewBinding.seekbar) {
                if (discount < cmtSeekbar.mMin) {
                    cmtSeekbar.mProgress = cmtSeekbar.mMin
                } else if (discount > cmtSeekbar.mMax) {
                    cmtSeekbar.mProgress = cmtSeekbar.mMax
                }
                else {
                    cmtSeekbar.mProgress = discount.toFloat()
                }
            }
        } ?: displayEmptyState()
    }

    open fun setCurrentSavingText(discountObj: Discount) {
        val discountConfig = DiscountRepo.INSTANCE.mDiscountConfig.value
        // The row is shown only when the config is loaded and discountCurrent exists with enable
        // true. In any other case it is hidden.
        if (discountConfig != null
            && discountConfig.discountCurrent != null &&
            discountConfig.discountCurrent.enable
        ) {
            with(viewBinding) {
                currentSavingContainer.visibility = View.VISIBLE
                currentSaving.text = DiscountUtils.INSTANCE.setCurrentSaving(mActivity, discountObj)
            }
        } else {
            viewBinding.currentSavingContainer.visibility = View.GONE
        }
    }

    private fun setDiscountStateMessage(discount: Double) {
        // If the config, its discountMessage or its discountRange is null, discountState keeps
        // whatever text it already had.
        DiscountRepo.INSTANCE.mDiscountConfig.value?.discountMessage?.let { discountMessage ->
            discountMessage.discountRange?.let {
                viewBinding.discountState.text =
                    DiscountUtils.INSTANCE.getDiscountStateMessage(
                        it,
                        discount, mActivity
                    )
            }
        }
    }
}
