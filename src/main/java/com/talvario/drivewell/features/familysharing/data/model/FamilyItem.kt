package com.talvario.drivewell.features.familysharing.data.model

/**
 * A row of the family list: a member, or the sharing button with its label and what it opens.
 */
data class FamilyItem(
    val type: FamilyItemType,
    val memberProfile: MemberProfile?,
    val buttonText: String? = null,
    val buttonMode: FamilySharingButtonMode? = null,
)

enum class FamilyItemType { USER_DATA, SHARING_BUTTON }

enum class FamilySharingButtonMode { LAUNCH_START_SHARING_DIALOG, LAUNCH_STOP_SHARING_DIALOG }
