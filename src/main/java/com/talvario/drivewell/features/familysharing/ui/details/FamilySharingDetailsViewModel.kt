/*
 * Backs the family sharing details screen by loading member profiles through the use case into
 * mMemberProfileInfo and mirroring them into FamilySharingRepo.mMemberProfile. Loading and error
 * state go out on mState, and analytics events go out on logStatement. Removal starts at
 * removeMember or removeSelfProfile, which show a confirmation dialog. deleteUserGroup then calls
 * deleteGroups, and on success removeFromList trims both lists and shows a toast. sharingProfile
 * and removeMember index both lists by the same position, so the two lists must keep members in
 * the same order. The class also renders map pins, turning a name into a square bitmap and then
 * into a teardrop, and it builds the rows for the member list.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyItem
import com.talvario.drivewell.features.familysharing.data.model.FamilyItemType
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingButtonMode
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * Every network flow (fetch, delete, update sharing, sync) comes from the injected use case, and
 * all collection runs in viewModelScope.
 */
class FamilySharingDetailsViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) :
    ViewModel() {
    /**
     * Holds the raw body of the last failed delete. deleteUserGroup compares it with "NOT_FOUND"
     * to treat an already removed membership as a success.
     */
    var errorResponse: String? = null
    private val _state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    /**
     * Read-only view of _state. It starts at Init, then only ever holds IsLoading(true/false) or
     * Error. The last setter called wins.
     */
    val mState: StateFlow<FamilySharingUiState> get() = _state
    /**
     * Public and writable, and kept equal to FamilySharingRepo.mMemberProfile by every method that
     * changes either one. Positions passed to removal and sharing calls index into this list.
     */
    val mMemberProfileInfo = MutableStateFlow<List<MemberProfile>>(listOf())
    /**
     * One minute in milliseconds (1 * 60 * 1000 = 60,000). It is passed as the minimum resolution
     * for relative spans, so anything under a minute is still reported in minutes.
     */
    val minimumTimeAgo = 1 * 60 * 1000L
    val TAG = "FamilySharingDetailsViewModel"

    /**
     * Null until the user confirms a delete-member, delete-group or leave-group dialog. Each
     * confirmation overwrites it with the matching screen value.
     */
    private val _logStatement = MutableStateFlow<AppAnalyticsScreenDw?>(null)
    val logStatement: StateFlow<AppAnalyticsScreenDw?> get() = _logStatement

    fun loadFamilyConfig(mActivity: DwApp) {
        FamilyUtils.loadFamilySharingConfig(mActivity)
    }

    private fun getFamilyItem(profile: MemberProfile): FamilyItem {
        return FamilyItem(FamilyItemType.USER_DATA, profile)
    }

    /**
     * Parses lastLocation.ts with a literal 'Z', so the zone is not read from the string; the
     * formatter's UTC zone is used instead. The result is then shown either as a relative span or
     * as a local day and time, depending on client config.
     */
    private fun getLastLocationTimeDisplay(
        profile: MemberProfile,
        app: DwApp,
    ): String {
        val dateString: String? = profile.lastLocation?.ts
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        val isRelativeTime = isRelativeTimeLocation(app)
        date = dateFormat.parse(dateString)
        // Relative mode asks DateUtils for the span between the parsed instant and now, then wraps
        // it in the last_location_time string.
        if (isRelativeTime) {
            val str = date?.let {
                DateUtils.getRelativeTimeSpanString(
                    it.time,
                    System.currentTimeMillis(),
                    minimumTimeAgo,
                    0
                )
            } as String
            return app.resources.getString(R.string.last_location_time, str)
        }

        // These formatters keep the default time zone, so a UTC instant is shown in device local
        // time (for example month name plus day, then hour:minute AM/PM).
        val dayFormatter = SimpleDateFormat("MMMM d", Locale.getDefault())
        val timeFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
        val localDate = date?.let { dayFormatter.format(it) }
        val localTime = date?.let { timeFormatter.format(it) }

        var dateString1 = app.getString(R.string.last_location_date_time, localDate, localTime)
        return dateString1
    }

    /**
     * Returns true only when the client config has the key named by the string resource and its
     * boolean is true. A missing key or a false value both give false.
     */
    private fun isRelativeTimeLocation(app: DwApp): Boolean {
        val keyString = app.getString(R.string.use_relative_time_last_location)
        var relativeTime = false

        if (DwApplication.mClientConfigManager.hasKey(keyString)) {
            val value = DwApplication.mClientConfigManager.getBoolean(keyString)
            return if (value) {
                true
            } else {
                relativeTime
            }
        }
        return relativeTime
    }

    /**
     * flowOn(IO) moves only the upstream fetch off the main thread; the collect block runs in
     * viewModelScope. onStart shows loading. Each emitted result hides it, while a thrown error
     * hides it and sets Error.
     */
    internal fun fetchFamilySharingDriveDetails() {
        viewModelScope.launch {
            fetchFSharingUseCase.getFamilySharingUserLoc()
                .flowOn(Dispatchers.IO)
                .onStart {
                    setLoading()
                }
                .catch {
                    hideLoading()
                    showError(it.message.toString())
                    CLog.e(TAG, it.message.toString())
                }
                .collect { result ->
                    hideLoading()

                    if (result is CommonResult.Success) {
                        // Only a non-empty success replaces the lists. An empty success or an
                        // Error result leaves the current members untouched.
                        if (result.data.isNotEmpty() && result.data.size > 0) {
                            FamilySharingRepo.mMemberProfile.value = result.data
                            mMemberProfileInfo.value = result.data
                        }
                    }
                }
        }
    }

    /**
     * setLoading, hideLoading and showError all overwrite the single _state value, so a later call
     * replaces an earlier one rather than combining with it.
     */
    internal fun setLoading() {
        _state.value = FamilySharingUiState.IsLoading(true)
    }

    internal fun hideLoading() {
        _state.value = FamilySharingUiState.IsLoading(false)
    }

    internal fun showError(message: String) {
        _state.value = FamilySharingUiState.Error(message)
    }

    /**
     * Runs after a successful delete to update local state without a refetch. Self removal empties
     * both lists and returns to the dashboard. Removing another member drops the entry whose app
     * user id equals userId and toasts that member's name.
     */
    internal fun removeFromList(
        userId: Long?,
        mActivity: DwApp,
        isAdmin: Boolean,
        selfRemoval: Boolean
    ) {
        var familyName: String? = null
        lateinit var msgToDisplay: String
        if (selfRemoval) {
            if (isAdmin) {
                msgToDisplay = mActivity.getString(R.string.family_sharing_group_removed_success)
            } else {
                // The admin's name is read here, before both lists are cleared below; after
                // clearing, the lookup would find nothing.
                familyName = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)?.appUsersObj?.username
                msgToDisplay = mActivity.getString(
                    R.string.family_removed_self_success,
                    familyName
                )
            }
            mActivity.toast(TAG, msgToDisplay, Toast.LENGTH_LONG)
            mMemberProfileInfo.value = listOf()
            FamilySharingRepo.mMemberProfile.value = listOf()
            mActivity.showFragment("DashboardFragment")
        } else {
            // A fresh mutable copy is edited and then assigned, so the StateFlows receive a new
            // list instance. If several entries share the id, the loop keeps the last one; if none
            // match, the list stays as it was and the toast gets a null name.
            val list = mMemberProfileInfo.value.toMutableList()
            var index: Int? = null
            list.forEachIndexed { indexCount, memberProfile ->
                val id = memberProfile?.appUsersObj?.id
                if (id == userId) {
                    index = indexCount
                    familyName = memberProfile?.appUsersObj?.username
                }
            }
            if (index != null) {
                list.removeAt(index!!)
            }
            mMemberProfileInfo.value = list
            FamilySharingRepo.mMemberProfile.value = list
            msgToDisplay = mActivity.getString(R.string.delete_member_success, familyName)
            mActivity.toast(TAG, msgToDisplay, Toast.LENGTH_LONG)
        }
    }


    /**
     * Chooses the link and user to delete. An admin removing themselves uses the admin's group
     * link. A known position uses that member's self link. Otherwise the current member's self
     * link is used, falling back to the first member. After a Success result, removeFromList runs
     * with the same flags.
     */
    private fun deleteUserGroup(
        di: DialogInterface,
        isAdmin: Boolean,
        selfRemoval: Boolean,
        position: Int?,
        app: DwApp
    ) {
        viewModelScope.launch {
            var userId: Long? = 0L
            var groupId: String? = null
            // isAdmin and selfRemoval together mean the whole group is being removed, so the group
            // link is used rather than a membership link.
            if (isAdmin && selfRemoval) {
                val adminProfile = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)
                groupId = adminProfile?.userGroups?.links?.group
                userId = adminProfile?.appUsersObj?.id
            } else if (position != null) {
                groupId = mMemberProfileInfo.value[position]?.userGroups?.links?.self
                userId = mMemberProfileInfo.value[position]?.appUsersObj?.id
            } else {
                FamilyUtils.getCurrentFamilyMemberProfile(mMemberProfileInfo.value)?.let {
                    groupId = it.userGroups?.links?.self
                    userId = it.appUsersObj?.id
                } ?: mMemberProfileInfo.value.first().let {
                    groupId = it?.userGroups?.links?.self
                    userId = it?.appUsersObj?.id
                }
            }

            // nothing is deleted when no group link could be found
            groupId?.let {
                fetchFSharingUseCase.deleteGroups(it)
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        setLoading()
                    }
                    .catch {
                        hideLoading()
                        showError(it.message.toString())
                        CLog.e(TAG + " -sharingProfile", it.message.toString())
                    }
                    .collect { result ->
                        hideLoading()
                        // The dialog is dismissed for any emitted result. A thrown error only
                        // shows the error state.
                        di.dismiss()
                        if (result is CommonResult.Success) {
                            removeFromList(userId, app, isAdmin, selfRemoval)
                        } else if (result is CommonResult.Error) {
                            CLog.e(
                                TAG,
                                " Unable to Delete Group ${result.rawRespose.rawBody}"
                            )
                            errorResponse = result.rawRespose.rawBody
                            // Branch order matters: isAdmin is tested first, so the NOT_FOUND
                            // resync path applies only to non-admin calls. For example, a member
                            // leaving whose membership is already gone gets NOT_FOUND, triggers a
                            // sync, returns to the dashboard, and sees the success message.
                            val msgToDisplay = when {

                                isAdmin -> app.resources.getString(
                                    R.string.unable_to_perform_action,
                                    app.resources.getString(R.string.remove_family_group)
                                )

                                errorResponse == "NOT_FOUND" -> {
                                    syncFamily(app)
                                    app.showFragment("DashboardFragment")
                                    app.getString(R.string.family_sharing_group_removed_success)
                                }

                                else -> app.resources.getString(
                                    R.string.unable_to_remove_member,
                                    app.resources.getString(R.string.remove_family_group),
                                    if (position != null) mMemberProfileInfo.value[position]?.appUsersObj?.username else null
                                )
                            }
                            app.toast(TAG, msgToDisplay, Toast.LENGTH_LONG)
                        } else {
                            app.toast(
                                TAG,
                                app.resources.getString(
                                    R.string.unable_to_perform_action, app.resources
                                        .getString(R.string.remove_family_group)
                                ), Toast.LENGTH_LONG
                            )
                        }
                    }
            }
        }
    }

    /**
     * A cold flow: nothing is sent until a caller collects it. It emits the exception message if
     * the update throws, "SUCCESS" once both lists are patched, and "ERROR" for an Error result. A
     * success with null data or a null position emits nothing.
     */
    fun sharingProfile(profile: MemberProfile, position: Int?, sharing: Boolean): Flow<String> =
        flow {
            // The membership status is sent back unchanged. Trip and location sharing are both set
            // to the same flag, so they can't be toggled on their own here.
            val hashMap = HashMap<String, Any?>().apply {
                put("membership_status", profile.userGroups.membershipStatus)
                put("allow_sharing_location_data", sharing)
                put("allow_sharing_trip_data", sharing)
            }
            val selfUrl = profile.userGroups.links.self
            val json = Gson().toJson(hashMap).toString()
            fetchFSharingUseCase.updateShareProfile(selfUrl, json)
                .flowOn(Dispatchers.IO)
                .onStart {
                    setLoading()
                }
                .catch {
                    hideLoading()
                    showError(it.message.toString())
                    CLog.e(TAG + " -sharingProfile", it.message.toString())
                    // Inside catch the receiver collects upstream results, so the label is needed
                    // to emit the message string into the outer flow instead.
                    this@flow.emit(it.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    if (result is CommonResult.Success) {
                        val userGroups = result.data
                        if (userGroups != null && position != null) {
                            val memberProfiles = FamilySharingRepo.mMemberProfile.value.toMutableList()
                            // position indexes both the repo list and the view model list, so the
                            // two must hold members in the same order. The member is replaced by a
                            // copy, so the state flows (which compare by equals) emit the new lists.
                            memberProfiles[position] = memberProfiles[position].withUserGroups(userGroups)
                            FamilySharingRepo.mMemberProfile.update { memberProfiles }
                            val memberProfileInfo = mMemberProfileInfo.value.toMutableList()
                            memberProfileInfo[position] = memberProfileInfo[position].withUserGroups(userGroups)
                            mMemberProfileInfo.update { memberProfileInfo }
                            emit("SUCCESS")
                        }
                    } else if (result is CommonResult.Error) {
                        emit("ERROR")
                    }
                }
        }

    /**
     * Returns null for a null profile. Otherwise it returns true only when both trip and location
     * sharing are allowed.
     */
    fun isUserTripAndLocationSharingEnabled(
        profile: MemberProfile?
    ): Boolean? {
        return profile?.let {
            profile.userGroups.allowSharingTripData &&
                    profile.userGroups.allowSharingLocationData
        }
    }

    /**
     * If the member at position has the admin's userId, this goes to the self-removal dialog,
     * which deletes the group. Any other member gets a confirm dialog. The lookup reads the repo
     * list while the admin comes from the view model list, which relies on both lists sharing
     * order.
     */
    fun removeMember(
        mActivity: DwApp,
        position: Int
    ) {
        if (FamilySharingRepo.mMemberProfile.value[position]?.userGroups?.userId == FamilyUtils.getAdminProfile(
                mMemberProfileInfo.value
            )?.userGroups?.userId
        ) {
            removeSelfProfile(mActivity, position)
        } else {
            val builder = AlertDialog.Builder(mActivity)
            with(builder) {
                setTitle(mActivity.resources.getString(R.string.delete_member_title))
                setMessage(
                    mActivity.resources.getString(
                        R.string.member_removal_message,
                        FamilySharingRepo.mMemberProfile.value[position]?.appUsersObj?.username
                    )
                )
                setNegativeButton(R.string.menu_no) { di, _ ->
                    di.dismiss()
                }
                setPositiveButton(R.string.remove) { di, which ->
                    _logStatement.value = AppAnalyticsScreenDw.DELETE_MEMBER
                    // isAdmin is passed as true here, so a failed delete shows the admin "unable
                    // to perform" message. The member's own self link is chosen through the
                    // position branch.
                    deleteUserGroup(di, true, false, position, mActivity)
                }
                create().show()
            }
        }
    }

    /**
     * With no members loaded, only a refresh toast is shown. This also keeps deleteUserGroup's
     * first() fallback from running on an empty list. The admin sees delete-group wording; other
     * members see leave wording naming the admin.
     */
    fun removeSelfProfile(
        mActivity: DwApp,
        position: Int?
    ) {
        if (!mMemberProfileInfo.value.isEmpty()) {
            val familyAdmin = FamilyUtils.isFamilyAdmin(mMemberProfileInfo.value)
            val builder = AlertDialog.Builder(mActivity)
            with(builder) {
                setTitle(
                    mActivity.resources.getString(
                        if (familyAdmin) R.string.delete_group_title else R.string.leave_group_title_case
                    )
                )
                if (familyAdmin) {
                    setMessage(mActivity.resources.getString(R.string.leave_group_title))
                } else {
                    setMessage(
                        mActivity.getString(
                            R.string.leave_group_member_msg,
                            FamilyUtils.getAdminProfile(mMemberProfileInfo.value)?.appUsersObj?.username
                        )
                    )
                }
                setNegativeButton(R.string.menu_no) { di, _ ->
                    di.dismiss()
                }
                setPositiveButton(
                    if (familyAdmin) R.string.delete_group_action else R.string.leave_group_action
                ) { di, which ->
                    if (familyAdmin) {
                        _logStatement.value = AppAnalyticsScreenDw.DELETE_GROUP
                    } else {
                        _logStatement.value = AppAnalyticsScreenDw.LEAVE_GROUP
                    }
                    // selfRemoval is always true here, and isAdmin follows the admin check. An
                    // admin therefore deletes through the group link, while a member leaves
                    // through a membership link chosen by position or current profile.
                    deleteUserGroup(di, familyAdmin, true, position, mActivity)
                }
                create().show()
            }
        } else {
            mActivity.toast(TAG, mActivity.resources.getString(R.string.family_refresh_msg), Toast.LENGTH_LONG)
        }
    }


    /**
     * Renders the name centred on a square TextView of pin_size, filled with the given color.
     * Because the view is never attached, layout is called by hand before capture. The captured
     * bitmap becomes the round head of a teardrop pin in the overload below.
     */
    fun drawPin(name: String, color: Int, mActivity: DwApp): Bitmap? {
        val tv = TextView(mActivity)
        tv.text = name
        val fgColor = mActivity.resources.getColor(R.color.wht_main, mActivity.theme)

        val pinSize = mActivity.resources.getDimensionPixelSize(R.dimen.pin_size)
        val textSize = mActivity.resources.getDimensionPixelSize(R.dimen.pin_text_size);
        tv.height = pinSize
        tv.width = pinSize
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        tv.gravity = Gravity.CENTER

        tv.setBackgroundColor(color)
        tv.setTextColor(fgColor)

        tv.layout(0, 0, pinSize, pinSize)
        tv.isDrawingCacheEnabled = true
        val snapshot: Bitmap = tv.drawingCache
        tv.draw(Canvas(snapshot))
        return drawPin(snapshot, mActivity)
    }

    /**
     * Paints a teardrop pin pixel by pixel into a new width × height ARGB_4444 bitmap. The head is
     * a circle of radius a = width/2 centred at (a, a), and the tail narrows to a point at the
     * bottom edge. The photo fills an inner circle of diameter photo.width; other pin pixels get
     * the pin color and the rest are transparent.
     */
    fun drawPin(photo: Bitmap, mActivity: DwApp): Bitmap? {

        val radius = photo.width.toDouble()
        val width = mActivity.resources.getDimensionPixelSize(R.dimen.map_chat_pin_mark_width)
            .toDouble()
        val width2 = mActivity.resources.getDimensionPixelSize(R.dimen.map_chat_pin_mark_height)
            .toDouble()
        val b = Bitmap.createBitmap(
            width.toInt(),
            width2.toInt(),
            Bitmap.Config.ARGB_4444
        )
        val a = width / 2
        // f is the distance from the head's centre to the tip. h = a²/f is how far below the
        // centre the tangent lines from the tip touch the circle. For example, width 40 and height
        // 60 give a = 20, f = 40, h = 10 and yLimit = 30.
        val f = width2 - a
        val h = a * a / f
        // slope of the sides of the teardrop's lower part
        val tanWidth = -1 * h / sqrt(
            a * a - width * width * width * width / 16 / f.pow(2)
        )
        val solidPinColor = mActivity.resources.getColor(R.color.chat_reply_color, mActivity.theme)
        val yLimit = (a + h).toInt()
        for (x in 0 until width.toInt()) {
            for (y in 0 until width2.toInt()) {
                // The photo takes precedence everywhere inside the inner circle. Its pixel is
                // found by shifting the pin's coordinates so the inner circle's top-left lands on
                // photo (0, 0).
                if ((a - y).pow(2) + (x - a).pow(2) < (radius / 2).pow(2)) {//is within the circle
                    b.setPixel(
                        x,
                        y,
                        photo.getPixel((x - a + radius / 2).toInt(), (y - (a - radius / 2)).toInt())
                    )
                } else if (y >= yLimit) {//is within the teardrop bottom portion
                    // The right side simplifies to tanWidth·(y − height), which is positive for
                    // rows above the bottom. Half the tail's width grows from 0 at the tip to
                    // √(a²−h²) at yLimit. In the example, row 45 fills |x − 20| < 15·0.577 ≈ 8.66.
                    if (abs(x - a) < (a - width2) * tanWidth + (y - a) * tanWidth) {
                        b.setPixel(x, y, solidPinColor)
                    } else {
                        b.setPixel(x, y, 0)
                    }
                } else {//is within the teardrop top portion
                    // Above the tangent row, the pin is just the full head circle of radius a.
                    if ((a - y).pow(2) + (x - a).pow(2) <= a.pow(2)) {
                        b.setPixel(x, y, solidPinColor)
                    } else {
                        b.setPixel(x, y, 0)
                    }
                }
            }
        }
        return b
    }

    /**
     * Shows the member's display name with the last-location text. Building that text parses the
     * member's lastLocation timestamp.
     */
    fun showLocationDialog(memberProfile: MemberProfile, mActivity: DwApp) {
        val builder = AlertDialog.Builder(mActivity)
        with(builder) {
            setTitle(FamilyUtils.getFamilyMemberNameForDisplay(memberProfile))
            setMessage(getLastLocationTimeDisplay(memberProfile, mActivity))
            setPositiveButton(R.string.okay_got_it) { di, _ ->
                di.dismiss()
            }
            create().show()
        }
    }

    /**
     * After a sync that returns members, a full refetch runs, which manages loading itself. An
     * empty sync clears only the view model list and returns to the dashboard. An Error result
     * hides loading and shows a toast. Loading is never shown here, so these calls end a loading
     * state set earlier.
     */
    fun syncFamily(
        mActivity: DwApp
    ) {
        viewModelScope.launch {
            fetchFSharingUseCase.syncFamilySharing().collect {
                if (it is CommonResult.Success) {
                    if (it.data.isNotEmpty()) {
                        fetchFamilySharingDriveDetails()
                    } else {
                        hideLoading()
                        mMemberProfileInfo.value = listOf()
                        mActivity.showFragment("DashboardFragment")
                    }
                } else if (it is CommonResult.Error) {
                    hideLoading()
                    mActivity.toast(
                        TAG,
                        mActivity.resources.getString(R.string.remove_family_group),
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * Builds the rows for the member list: members sorted by score, the current user optionally
     * moved to the top, and then an optional start or stop sharing button as the last row.
     */
    fun getUpdateFamilyListItems(
        profileInfo: List<MemberProfile>,
        mActivity: DwApp,
    ): MutableList<FamilyItem> {
        val familyListItems = mutableListOf<FamilyItem>()
        val currentProfile: Profile? = DataCache.get().currentProfile.value
        val currenUserId = currentProfile?.shortUserId
        val resources = mActivity.resources
        val isFeatureEnabled: Boolean = resources.getBoolean(R.bool.reorder_family_members)

        // Higher overall scores come first, and members without a score sort after all scored
        // ones, ordered by app user id. Scored members with equal scores keep their input order
        // because their second key is null. For example, scores 95, 80, null(id 3), null(id 7)
        // come out in that order whatever the input order.
        val sortedItems = profileInfo.sortedWith(
            compareByDescending<MemberProfile> { it?.score?.overall }
                .thenBy { it.takeIf { it?.score?.overall == null }?.appUsersObj?.id })

        // The current user is the member whose userGroups.userId matches the cached profile's
        // shortUserId. With no cached profile, the match is null.
        val currentFamss =
            sortedItems.firstOrNull { it?.userGroups?.userId == currenUserId }
        var isSharingTripAndLocation = false
        sortedItems.forEach {
            if (isFeatureEnabled && it == currentFamss) {
                // Inserting at index 0 puts the current user first when reorder_family_members is
                // enabled. Everyone else keeps the sorted order.
                familyListItems.add(0, getFamilyItem(it))
            } else
                familyListItems.add(getFamilyItem(it))
        }
        currentFamss?.let {
            isSharingTripAndLocation =
                it.userGroups?.allowSharingTripData == true && it.userGroups.allowSharingLocationData
        }
        var isSharingFamilyOptionEnable = false

        isSharingFamilyOptionEnable =
            FamilySharingRepo.mFSConfig.value?.enableSharingButtonOnFamilyScreen == true
        // The button needs the config flag, at least one row, and the current user found among the
        // members. Its label and mode depend on whether that user already shares both trips and
        // location.
        if (isSharingFamilyOptionEnable && !familyListItems.isEmpty() && currentFamss != null) {
            if (!isSharingTripAndLocation)
                familyListItems.add(
                    FamilyItem(
                        FamilyItemType.SHARING_BUTTON,
                        null,
                        resources.getString(R.string.share_your_trips),
                        FamilySharingButtonMode.LAUNCH_START_SHARING_DIALOG
                    )
                )
            else
                familyListItems.add(
                    FamilyItem(
                        FamilyItemType.SHARING_BUTTON,
                        null,
                        resources.getString(R.string.stop_sharing),
                        FamilySharingButtonMode.LAUNCH_STOP_SHARING_DIALOG
                    )
                )

        }
        return familyListItems

    }


}
