/*
 * Builds the signed-in home from three view models and keeps each section in step with its flow.
 * onCreate only sets the layout and title, and onViewCreated then wires the sections in turn. Each
 * section collects its flow through show, so collection pauses when the view falls below STARTED,
 * resumes on return and ends with the view. The discount card is a child fragment kept in
 * discountCard between onViewCreated and onDestroyView, and it is told of each resume. The family
 * section redraws from the combined member list and UI state; its create and join buttons run the
 * family sharing use case in the view's scope and then fetch the family again, so the flows redraw
 * it.
 */
package com.talvario.drivewell.features.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MoreFragment
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.FeatureComponents
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardFragment
import com.talvario.drivewell.features.ecoscore.data.utils.EcoScoreUtils
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel
import com.google.gson.Gson
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The signed-in home: the discount card (when the discount config enables it), the streaks, the
 * eco and driving scores, the way to the vehicle class screen, and the family: its members with
 * score, streaks and location, the group's invite code and the way to its details, or, without a
 * family, a group to create or to join with an invite code.
 */
class DashboardFragment : DwFragment() {
    /**
     * Null when the config disables the card or once the view is gone, so onResume only reaches
     * the card of the current view.
     */
    private var discountCard: DiscountCardFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_dashboard
        mTitleResId = R.string.dashboard_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDiscountCard(ViewCompat.requireViewById(view, R.id.dashboard_cards))
        showStreaksAndScores(view)
        ViewCompat.requireViewById<Button>(view, R.id.dashboard_vehicle_class).apply {
            // A null showVehicleClass counts as false, so the button stays hidden unless the eco
            // score config turns it on.
            visibility = if (EcoScoreUtils.INSTANCE.loadEcoScoreConfig(mActivity).showVehicleClass == true) View.VISIBLE else View.GONE
            setOnClickListener { mActivity.showFragment(VehicleClassFragment.TAG) }
        }
        ViewCompat.requireViewById<Button>(view, R.id.dashboard_more).setOnClickListener { mActivity.showFragment(MoreFragment.TAG) }
        showFamily(view)
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens when no card is attached.
        discountCard?.onDashboardResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view; the next onViewCreated attaches a new card if the config still
        // enables it.
        discountCard = null
    }

    /**
     * The model is owned by this fragment but built by the activity's default factory, so it lives
     * as long as the fragment and the same instance comes back when the view is recreated.
     */
    private fun <T : ViewModel> viewModel(modelClass: Class<T>): T =
        ViewModelProvider(this, mActivity.defaultViewModelProviderFactory)[modelClass]

    private fun <T> show(flow: Flow<T>, action: (T) -> Unit) {
        // flowWithLifecycle cancels collection below STARTED and collects the flow again from its
        // start on each return; launchIn in the view's scope ends collection with the view, so the
        // actions do not run after the view is destroyed.
        flow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Null becomes the placeholder string and any other value its toString, e.g. 3 becomes 3.
     */
    private fun orPlaceholder(value: Any?): String = value?.toString() ?: getString(R.string.score_placeholder)

    /** The discount config is read afresh, and the card attached only when it enables the card. */
    private fun showDiscountCard(cards: ViewGroup) {
        // enableDiscountCard takes no config, so the load comes first.
        DiscountUtils.INSTANCE.loadDiscountConfig(mActivity)
        discountCard = if (DiscountUtils.INSTANCE.enableDiscountCard()) {
            DiscountCardFragment.newInstance().also { cards.addView(it.attach(this, cards)) }
        } else null
    }

    private fun showStreaksAndScores(view: View) {
        val streaks = ViewCompat.requireViewById<TextView>(view, R.id.dashboard_streaks)
        show(viewModel(StreaksViewModel::class.java).mStreaksDetails) {
            streaks.text = getString(R.string.dashboard_streaks, orPlaceholder(it.currentStreak), orPlaceholder(it.longestStreak))
        }
        val scores = viewModel(EcoScoreViewModel::class.java)
        val ecoScore = ViewCompat.requireViewById<TextView>(view, R.id.dashboard_eco_score)
        val drivingScore = ViewCompat.requireViewById<TextView>(view, R.id.dashboard_driving_score)
        // Scores are rounded with roundToInt, e.g. 72.5 becomes 73 and 72.4 becomes 72; a null
        // result or a null score shows the placeholder.
        show(scores.ecoScore) { ecoScore.text = getString(R.string.dashboard_eco_score, orPlaceholder(it?.ecoScore?.roundToInt())) }
        show(scores.drivingScore) { drivingScore.text = getString(R.string.dashboard_driving_score, orPlaceholder(it?.overall?.roundToInt())) }
        // Both scores are requested only after the collectors are set, and the results arrive
        // through the flows above.
        scores.getVehicleEcoScore()
        scores.getUserDrivingScore()
    }

    private fun showFamily(view: View) {
        val family = viewModel(FamilySharingDashboardViewModel::class.java)
        val members = ViewCompat.requireViewById<LinearLayout>(view, R.id.dashboard_family_members)
        val inviteCode = ViewCompat.requireViewById<TextView>(view, R.id.dashboard_family_invite_code)
        val details = ViewCompat.requireViewById<Button>(view, R.id.dashboard_family_details)
        val start = ViewCompat.requireViewById<View>(view, R.id.dashboard_family_start)
        details.setOnClickListener { mActivity.showFragment(FamilySharingDetailsFragment.TAG) }
        // combine emits only after both flows have emitted once, then on each emission of either,
        // with the latest of both; every emission rebuilds the member rows from scratch.
        show(combine(family.mMemberProfileInfo, family.mState) { list, state -> list to state }) { (list, state) ->
            members.removeAllViews()
            list.forEach { member -> members.addView(TextView(mActivity).apply { text = describe(member) }) }
            // Read from the repository's group at each combined emission rather than collected;
            // the code of the first group is used, and a missing group gives null.
            val code = FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.inviteCode
            inviteCode.text = getString(R.string.family_invite_code, code)
            inviteCode.visibility = if (list.isNotEmpty() && code != null) View.VISIBLE else View.GONE
            details.visibility = if (list.isNotEmpty() && family.isShowFamilyDetailsBtn(mActivity)) View.VISIBLE else View.GONE
            // The create and join section appears only when there are no members and the state
            // equals IsLoading(false); while loading, or in any other state, it stays hidden.
            start.visibility = if (list.isEmpty() && state == FamilySharingUiState.IsLoading(false)) View.VISIBLE else View.GONE
        }
        val name = ViewCompat.requireViewById<EditText>(view, R.id.dashboard_family_name)
        ViewCompat.requireViewById<Button>(view, R.id.dashboard_family_create).setOnClickListener {
            // A blank name is ignored; otherwise the name is trimmed, e.g. two spaces, Smiths and
            // a space become Smiths.
            if (name.text.isNotBlank()) createGroup(family, name.text.toString().trim())
        }
        val code = ViewCompat.requireViewById<EditText>(view, R.id.dashboard_family_code)
        ViewCompat.requireViewById<Button>(view, R.id.dashboard_family_join).setOnClickListener {
            if (code.text.isNotBlank()) joinGroup(family, code.text.toString().trim())
        }
        family.fetchFamilySharingDetails()
    }

    /**
     * Builds one line per member from the display name, rounded overall score, current streak and
     * last location as lat, lon, with each null part shown as the placeholder.
     */
    private fun describe(member: MemberProfile): String = getString(
        R.string.dashboard_family_member,
        FamilyUtils.getFamilyMemberNameForDisplay(member),
        orPlaceholder(member.score?.overall?.roundToInt()),
        orPlaceholder(member.streaks?.currentStreak),
        orPlaceholder(member.lastLocation?.let { "${it.lat}, ${it.lon}" }),
    )

    /** Creates the group, has its invite code made, and shows the new family. */
    private fun createGroup(family: FamilySharingDashboardViewModel, name: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val useCase = FeatureComponents.fetchFamilySharingUserUseCase()
            // The body is a JSON object holding the trimmed name; a flow failure becomes null
            // through catch, so first() gives null instead of throwing, and the toast below is
            // shown.
            val created = useCase.createGroups(FamliySharingSDKService.GROUPS_PATH, Gson().toJson(mapOf("name" to name))).catch { emit(null) }.first()
            // Anything but a Success whose data is a Groups.Group counts as failure, including a
            // Success carrying other data.
            val group = (created as? CommonResult.Success<*>)?.data as? Groups.Group
            if (group == null) {
                mActivity.toast(TAG, getString(R.string.something_went_wrong_error), Toast.LENGTH_LONG)
                return@launch
            }
            // The path is the groups path, the new group's id and /invite_code, with an empty JSON
            // object as body; its result is awaited but not checked before the family is fetched
            // again.
            useCase.getInviteCode("${FamliySharingSDKService.GROUPS_PATH}${group.id}/invite_code", "{}").first()
            family.fetchFamilySharingDetails()
        }
    }

    /** Joins the group of the invite code and shows the family. */
    private fun joinGroup(family: FamilySharingDashboardViewModel, code: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val joined = FeatureComponents.fetchFamilySharingUserUseCase()
                .createUserGroups(FamliySharingSDKService.USER_GROUPS_PATH, Gson().toJson(mapOf("invite_code" to code))).firstOrNull()
            // A null result (a flow ending without emitting) or an Error shows the toast and
            // leaves the family as it was.
            if (joined !is CommonResult.Success<*>) {
                mActivity.toast(TAG, getString(R.string.something_went_wrong_error), Toast.LENGTH_LONG)
                return@launch
            }
            family.fetchFamilySharingDetails()
        }
    }

    companion object {
        const val TAG = "DashboardFragment"
    }
}
