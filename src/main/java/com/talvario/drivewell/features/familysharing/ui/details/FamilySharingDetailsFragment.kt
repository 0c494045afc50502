package com.talvario.drivewell.features.familysharing.ui.details

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.features.familysharing.data.model.FamilyItemType
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingButtonMode
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The family's details: a row per member (score; opens the member's profile, shows their last
 * location, and lets the admin remove them), the sharing button when the family config enables it,
 * and leaving the family (an admin deletes the group).
 */
class FamilySharingDetailsFragment : DwFragment() {
    private lateinit var viewModel: FamilySharingDetailsViewModel
    private lateinit var memberList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_family_sharing_details
        mTitleResId = R.string.family_details_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, mActivity.defaultViewModelProviderFactory)[FamilySharingDetailsViewModel::class.java]
        viewModel.loadFamilyConfig(mActivity)
        memberList = ViewCompat.requireViewById(view, R.id.family_details_members)
        ViewCompat.requireViewById<Button>(view, R.id.family_details_leave).setOnClickListener { viewModel.removeSelfProfile(mActivity, null) }
        viewModel.mMemberProfileInfo
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { showMembers(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.fetchFamilySharingDriveDetails()
    }

    private fun showMembers(members: List<MemberProfile>) {
        memberList.removeAllViews()
        val isAdmin = FamilyUtils.isFamilyAdmin(members)
        val me = FamilyUtils.getCurrentFamilyMemberProfile(members)
        viewModel.getUpdateFamilyListItems(members, mActivity).forEach { item ->
            val member = item.memberProfile
            if (item.type == FamilyItemType.SHARING_BUTTON || member == null) {
                memberList.addView(Button(mActivity).apply {
                    text = item.buttonText
                    setOnClickListener { share(item.buttonMode == FamilySharingButtonMode.LAUNCH_START_SHARING_DIALOG) }
                })
                return@forEach
            }
            // the member's index in the list drawn (the view model's), which the profile and the
            // removal read in the shared list too: a tap puts it back there, as the dashboard's
            // fetch may have replaced it since
            val position = members.indexOf(member)
            val row = layoutInflater.inflate(R.layout.family_member_item, memberList, false)
            ViewCompat.requireViewById<TextView>(row, R.id.family_member_name).apply {
                text = getString(
                    R.string.family_member_row,
                    FamilyUtils.getFamilyMemberNameForDisplay(member),
                    member.score?.overall?.roundToInt()?.toString() ?: getString(R.string.score_placeholder),
                )
                setOnClickListener { showProfile(drawn(members, position)) }
            }
            ViewCompat.requireViewById<Button>(row, R.id.family_member_location).apply {
                visibility = if (member.lastLocation?.ts != null) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.showLocationDialog(member, mActivity) }
            }
            ViewCompat.requireViewById<Button>(row, R.id.family_member_remove).apply {
                visibility = if (isAdmin && member != me) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.removeMember(mActivity, drawn(members, position)) }
            }
            memberList.addView(row)
        }
    }

    /** Puts the list drawn back in the shared list; the member's index in both. */
    private fun drawn(members: List<MemberProfile>, position: Int): Int {
        FamilySharingRepo.mMemberProfile.value = members
        return position
    }

    private fun showProfile(position: Int) {
        mActivity.supportFragmentManager.setFragmentResult(FSMemberProfileFragment.TAG, bundleOf("MEMBER_POSITION" to position))
        mActivity.showFragment(FSMemberProfileFragment.TAG)
    }

    /** Switches the signed-in member's trip and location sharing on or off (the list redraws from the view model's members). */
    private fun share(sharing: Boolean) {
        val members = viewModel.mMemberProfileInfo.value
        val me = FamilyUtils.getCurrentFamilyMemberProfile(members) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sharingProfile(me, members.indexOf(me), sharing).firstOrNull()
        }
    }

    companion object {
        const val TAG = "FamilySharingDetailsFragment"
    }
}
