package com.talvario.drivewell.features.familysharing.domain.repo

import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide state of the family feature: the last groups and memberships fetched, the members
 * shown, and the family screens' configuration.
 */
object FamilySharingRepo {
    val mGroupObj: MutableStateFlow<Groups?> = MutableStateFlow(null)
    val mUserGroupsObj: MutableStateFlow<UserGroups?> = MutableStateFlow(null)
    val mMemberProfile: MutableStateFlow<List<MemberProfile>> = MutableStateFlow(emptyList())
    val mFSConfig: MutableStateFlow<FamilySharingConfig?> = MutableStateFlow(null)

    /** Forgets the family fetched for the driver signed in before. */
    @JvmStatic
    fun clear() {
        mGroupObj.value = null
        mUserGroupsObj.value = null
        mMemberProfile.value = emptyList()
    }
}
