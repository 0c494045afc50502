package com.talvario.drivewell.features.familysharing.ui.common

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.google.gson.Gson
import java.util.Locale

/**
 * Helpers of the family screens: the family configuration, who is admin or the current user, and
 * how a member is shown (name, initials, photo, colour).
 */
object FamilyUtils {
    private const val TAG = "FamilyUtils"

    /** Number of members of the last family list loaded. */
    var familyMemberSize: Int = 0
        private set

    fun setFamilyMemberSize(size: Int) {
        familyMemberSize = size
    }

    /**
     * Reads the family configuration JSON from the client config (key in
     * R.string.CONFIG_KEY_FAMILY_SHARING) into FamilySharingRepo.mFSConfig; without it, or when it
     * does not parse, every flag is off.
     */
    fun loadFamilySharingConfig(context: Context): FamilySharingConfig {
        val json = ConfigUtils.getConfigValue(context.getString(R.string.CONFIG_KEY_FAMILY_SHARING), "")
        val config = try {
            Gson().fromJson(json, FamilySharingConfig::class.java)
        } catch (e: Exception) {
            CLog.e(TAG, "Unable to deserialize family sharing config", e)
            null
        } ?: FamilySharingConfig(false, false, false)
        FamilySharingRepo.mFSConfig.value = config
        return config
    }

    fun getAdminProfile(members: List<MemberProfile?>): MemberProfile? =
        members.firstOrNull { it?.userGroups?.isAdmin == true }

    fun getCurrentFamilyMemberProfile(members: List<MemberProfile?>): MemberProfile? {
        val me = DataCache.get().currentProfile.value?.shortUserId ?: return null
        return members.firstOrNull { it?.appUsersObj?.id == me }
    }

    /** True when the signed-in user is the family's admin. */
    fun isFamilyAdmin(members: List<MemberProfile?>): Boolean {
        val me = DataCache.get().currentProfile.value?.shortUserId ?: return false
        return getAdminProfile(members)?.appUsersObj?.id == me
    }

    /** First and last name when known, else the user name. */
    fun getFamilyMemberNameForDisplay(profile: MemberProfile): String {
        val fields = profile.profileFields
        val name = listOfNotNull(fields?.firstName, fields?.lastName).joinToString(" ").trim()
        return name.ifEmpty { profile.appUsersObj?.username ?: "" }
    }

    fun getFamilyMemberPhotourl(profile: MemberProfile): String? = profile.profileFields?.photoUrl

    /** Initials of the displayed name, e.g. "Ann Lee" gives "AL". */
    fun getMemberAbv(profile: MemberProfile): String =
        getFamilyMemberNameForDisplay(profile).split(" ").filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.substring(0, 1).uppercase(Locale.getDefault()) }

    /** The member colour of a list position, cycling through R.array.family_member_colors. */
    fun getIteratorColor(position: Int, context: Context): Int {
        val colors = context.resources.getIntArray(R.array.family_member_colors)
        return colors[position % colors.size]
    }
}
