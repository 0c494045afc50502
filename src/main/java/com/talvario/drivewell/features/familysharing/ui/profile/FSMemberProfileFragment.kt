/*
 * Shows one family member's profile: a photo or a coloured initials avatar, the score, trip and
 * distance figures, and a tabbed pager of trips, trends and streaks pages. On each resume it reads
 * the member at index mPosition from FamilySharingRepo.mMemberProfile, rebuilds the tabs and then
 * fills the header, or opens the family details screen if the list is null or empty.
 * onSaveInstanceState posts the member index and selected tab as a fragment result under TAG, and
 * the listener registered in onCreate reads them back into mPosition and tabPosition. Screen
 * analytics are logged as shown on resume and as hidden on pause, and tab analytics whenever the
 * selection changes.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyProfileNewBinding
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.util.Arrays

import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

@AndroidEntryPoint
class FSMemberProfileFragment : Hilt_FSMemberProfileFragment() {
    companion object {
        const val TAG = "FSMemberProfileFragment"

        /**
         * Sets no arguments, so the member index reaches this fragment only through mPosition.
         */
        @JvmStatic
        fun newInstance(): FSMemberProfileFragment {
            val fragment = FSMemberProfileFragment()
            CLog.v(TAG, "FSMemberProfileFragment newInstance")
            return fragment
        }
    }

    /**
     * Backing field for viewBinding; set in onCreateView and cleared in onDestroyView.
     */
    private var _viewBinding: FragmentFamilyProfileNewBinding? = null
    /**
     * Index into the repo's member list, also used for the avatar colour and passed to every tab
     * page as MEMBER_POSITION; it must hold a valid index before onResume, or the !! and list
     * lookup throw.
     */
    var mPosition: Int? = null
    var mMemberProfile: MemberProfile? = null
    private var mAreProfileTabsVisible = false
    /**
     * Kept so the next onTabDataSynced can detach it before attaching a new one.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Selected tab index; restored into the pager with setCurrentItem and updated by the tab
     * listener.
     */
    var tabPosition: Int = 0
    private val analyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FAMILY_MEMBER_OVERVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These base-class fields give the layout and the title string for this screen.
        mLayoutResId = R.layout.fragment_family_profile_new
        mTitleResId = R.string.fs_member_tab
        // The fragment listens for the FragmentResult upon onCreate
        setFragmentResultListener(TAG) { requestKey, bundle ->
            tabPosition = bundle.getInt("TAB_POSITION")
            // A missing or null entry reads back as 0 with getInt.
            mPosition = bundle.getInt("MEMBER_POSITION")
        }
    }

    override fun onBackPressed(): Boolean {
        // Pops this screen at once and returns true so the back press counts as handled.
        mActivity.supportFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onResume() {
        super.onResume()
        // The list only has to be non-empty; mPosition is not range-checked, so an index past the
        // end throws.
        if (FamilySharingRepo.mMemberProfile.value != null && FamilySharingRepo.mMemberProfile.value!!.isNotEmpty()) {
            mMemberProfile = FamilySharingRepo.mMemberProfile.value!![mPosition!!]
            mMemberProfile?.let { mActivity.setActionBarTitle(FamilyUtils.getFamilyMemberNameForDisplay(it)) }
            analyticsLogger.logAnalytics(analyticsScreen, true)
            // Tabs are built before configUI, which hides the loading indicator once the header is
            // filled.
            onTabDataSynced()
            configUI()
        } else {
            // With no member data, the family details screen is opened by its name instead.
            mActivity.showFragment("FamilySharingDetailsFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the visible=true call in onResume.
        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    private fun configUI() {
        // Values are rounded to the nearest whole number, so 87.5 shows as 88.
        val score = mMemberProfile?.score?.overall?.roundToInt()
        val cumulativeScore = mMemberProfile?.score?.cumulativeOverall?.roundToInt()
        val cumulativeTrips = mMemberProfile?.score?.cumulativeTrips
        val cumulativeKM = mMemberProfile?.score?.cumulativeKm?.roundToInt()
        val trips = mMemberProfile?.score?.trips
        val url = mMemberProfile?.let { FamilyUtils.getFamilyMemberPhotourl(it) }
        // A non-empty photo URL shows the photo; a null or empty one falls back to the initials
        // avatar.
        if (url != null && url.isNotEmpty()) {
            Picasso.get().load(url).fit().into(viewBinding.rimgProfilePhoto)
            viewBinding.rimgProfilePhoto.visibility = View.VISIBLE
            viewBinding.txtProfileAbv.visibility = View.GONE
        } else {
            //We need to show Avatar
            val color = FamilyUtils.getIteratorColor(mPosition!!, mActivity)
            val shape = GradientDrawable()
            // The corner radius is half the ds_dimen_14_d size.
            shape.cornerRadius =
                mActivity.resources.getDimensionPixelSize(R.dimen.ds_dimen_14_d).div(2).toFloat()
            shape.setColor(color)
            viewBinding.txtProfileAbv.background = shape
            viewBinding.txtProfileAbv.visibility = View.VISIBLE

            // Non-null here because onResume assigned mMemberProfile before calling configUI.
            viewBinding.txtProfileAbv.text = FamilyUtils.getMemberAbv(mMemberProfile!!)
            viewBinding.rimgProfilePhoto.visibility = View.GONE
        }
        val scoredKm: Int?
        if ((FamilySharingRepo.mFSConfig.value as FamilySharingConfig?)?.showCumulativeMetrics == true) {
            viewBinding.txtOverallScore.text = cumulativeScore?.toString()
                ?: mActivity.resources.getString(R.string.score_placeholder)
            viewBinding.txtScoredTrips.text = cumulativeTrips?.toString() ?: mActivity.getString(R.string.number_placeholder)
            scoredKm = cumulativeKM
        } else {
            viewBinding.txtOverallScore.text =
                score?.toString() ?: mActivity.resources.getString(R.string.score_placeholder)
            viewBinding.txtScoredTrips.text = trips?.toString() ?: mActivity.getString(R.string.number_placeholder)
            scoredKm = mMemberProfile?.score?.km?.roundToInt()
        }
        // placeholder value if no distance is known
        var scoredMileUnitValue = mActivity.getString(R.string.number_placeholder)
        val scoredMileUnit: String
        if (mActivity.isMilesPreferred) {
            scoredMileUnit = mActivity.getString(R.string.mi_unit)
            if (scoredKm != null) {
                // scoredKm was already rounded to whole km, so 100 km becomes 100 / 1.60934 ≈
                // 62.14 before roundToString formats it.
                scoredMileUnitValue = FrontendUtilities.roundToString(scoredKm / 1.60934f)
            }
        } else {
            scoredMileUnit = mActivity.getString(R.string.km_unit)
            if (scoredKm != null) {
                scoredMileUnitValue = scoredKm.toString()
            }
        }
        viewBinding.txtScoredMileLabel.text = scoredMileUnit
        viewBinding.txtScoredMiles.text = scoredMileUnitValue
        viewBinding.prgLoading.visibility = View.GONE

        // Runs after the header is filled, so hiding it only removes it from view.
        if (ConfigUtils.shouldHideNumericScore(mActivity)) {
            viewBinding.relScoreHeader.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means no view references are held after the view is destroyed.
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _viewBinding = FragmentFamilyProfileNewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on !!.
     */
    private val viewBinding: FragmentFamilyProfileNewBinding
        get() = _viewBinding!!

    private fun onTabDataSynced() {
        // Holds the tab list in a mutable box that the mediator lambda reads when it labels each
        // tab.
        val tabList = Ref.ObjectRef<List<String>?>()
        // The list is parsed from the profile_stats_tabs config string, with the default tab array
        // as fallback; it stays null if the fragment has no activity.
        tabList.element = activity?.resources?.getString(R.string.profile_stats_tabs)?.let { tabsConfig ->
            ConfigUtils.getParsedConfigValue(
                tabsConfig,
                Arrays.asList(*activity?.resources?.getStringArray(R.array.config_tab_list_default)!!),
            )
        }
        // With all stats hidden, the list is replaced by the trip history label alone.
        if ((FamilySharingRepo.mFSConfig.value as FamilySharingConfig?)?.hideStatsAll == true) {
            val disabledTrip = mActivity.resources.getString(R.string.config_trip_history_label)
            tabList.element = listOf(disabledTrip)
        }
        // Returns only for a known empty list; a null list carries on with a null adapter.
        if (tabList.element?.size != null && tabList.element!!.size <= 0) return
        val viewPager = viewBinding.vpFamilyProfilePages
        val tabLayout = viewBinding.tblFamilyProfileTabs
        val parentScoreHeader = viewBinding.relScoreHeader
        // The adapter is null when the list is null; its constructor throws if mPosition is null.
        val viewPagerAdapter = tabList.element?.size?.let { size ->
            ViewPagerAdapter(childFragmentManager, lifecycle, tabList.element!!, mPosition)
        }
        viewPager.adapter = viewPagerAdapter
        // Jumps without animation to the saved tab, which is 0 on first show.
        viewPager.setCurrentItem(tabPosition, false)
        // With all stats hidden, the tab strip and score header are hidden and only the trips page
        // shows.
        if ((FamilySharingRepo.mFSConfig.value as FamilySharingConfig?)?.hideStatsAll == true) {
            tabLayout.visibility = View.GONE
            parentScoreHeader.visibility = View.GONE
        } else {
            // Each resume builds the tabs again, so the last resume's mediator and tab listener go.
            tabMediator?.detach()
            tabLayout.clearOnTabSelectedListeners()
            tabMediator = TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { tab, position ->
                tab.text = tabList.element?.get(position)
            }.also { it.attach() }
            // select the current tab and mark it as selected on Analytics
            tabLayout.setScrollPosition(viewPager.currentItem, 0f, true, true)
            viewPagerAdapter?.let {
                // Logged by hand because the selection listener is only added after the initial
                // tab is set.
                logTabAnalytics(it, tabPosition, true)
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Storing the position here means the next onSaveInstanceState posts the tab
                    // the user last chose.
                    tab.position.let { tabLabel ->
                        tabPosition = tabLabel
                        viewPagerAdapter?.let { logTabAnalytics(it, tabPosition, true) }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.position?.let { tabLabel ->
                        viewPagerAdapter?.let { logTabAnalytics(it, tabLabel, false) }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

        mAreProfileTabsVisible = true
    }

    fun logTabAnalytics(adapter: ViewPagerAdapter, tabPosition: Int, isSelected: Boolean) {
        // Matches the label against the three resource strings; any other label logs nothing, and
        // a position outside the list throws.
        val tabLabel = adapter.tabList[tabPosition]
        when (tabLabel) {
            mActivity.resources.getString(R.string.config_trip_history_label) -> {
                analyticsLogger.logAnalytics(
                    AppAnalyticsScreenDw.FAMILY_MEMBER_TRIPS,
                    isSelected,
                )
            }

            mActivity.resources.getString(R.string.config_score_trends_label) -> {
                analyticsLogger.logAnalytics(
                    AppAnalyticsScreenDw.FAMILY_MEMBER_TRENDS,
                    isSelected,
                )
            }

            mActivity.resources.getString(R.string.config_streaks_label) -> {
                analyticsLogger.logAnalytics(
                    AppAnalyticsScreenDw.FAMILY_MEMBER_STREAKS,
                    isSelected,
                )
            }
        }
    }

    /**
     * One page per label in tabList, with the member index fixed for every page.
     */
    inner class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val tabList: List<String>,
        mposition: Int?,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * The nullable constructor value is asserted here, so a null index fails when the adapter
         * is built.
         */
        val mposition: Int = mposition!!

        /**
         * Chooses the page class by comparing the label with the resource strings; each matched
         * page gets MEMBER_POSITION and logs its screen as shown when created.
         */
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("MEMBER_POSITION", mposition)
            if (tabList[position] == mActivity.resources.getString(R.string.config_trip_history_label)) {
                return FSMemberTripsFragment.newInstance().apply {
                    arguments = bundle
                    analyticsLogger.logAnalytics(AppAnalyticsScreenDw.FAMILY_MEMBER_TRIPS, true)
                }
            }
            if (tabList[position] == mActivity.resources.getString(R.string.config_score_trends_label)) {
                return FSMemberTrendsFragment.newInstance().apply {
                    arguments = bundle
                    analyticsLogger.logAnalytics(AppAnalyticsScreenDw.FAMILY_MEMBER_TRENDS, true)
                }
            }
            if (tabList[position] == mActivity.resources.getString(R.string.config_streaks_label)) {
                return FSMemberStreaksFragment.newInstance().apply {
                    arguments = bundle
                    analyticsLogger.logAnalytics(AppAnalyticsScreenDw.FAMILY_MEMBER_STREAKS, true)
                }
            }
            // A label matching none of the three gets a trips page with no arguments set.
            return FSMemberTripsFragment.newInstance()
        }

        override fun getItemCount(): Int {
            return tabList.size
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Posts the member index and tab under TAG so the listener from onCreate can restore them
        // when this fragment is recreated.
        setFragmentResult(
            TAG,
            bundleOf(
                Pair("MEMBER_POSITION", mPosition),
                Pair("TAB_POSITION", tabPosition),
            ),
        )
        super.onSaveInstanceState(outState)
    }
}
