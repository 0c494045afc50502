/*
 * Loads family-sharing data through the SDK service: groups, the user groups in each group, each
 * member's profile, score, streaks and location, and each member's drives, score history and
 * invite codes. Most public methods start the work at once on a new IO scope, store the result in
 * a CompletableDeferred and return a flow that emits the awaited value. The private getters wrap
 * one service request each, keep its first emission, stop waiting after 4000 ms and return null
 * when nothing arrived. State is shared through FamilySharingRepo: invoke reads mGroupObj and
 * mUserGroupsObj after its service calls return and then writes mMemberProfile, which
 * getFamilySharingUserLoc reads, so invoke has to run first.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Work in the methods that launch on CoroutineScope(ioDispatcher) starts when the method is
 * called, not when the flow is collected, and is not tied to the caller's scope. Collecting such a
 * flow twice awaits the same deferred, so it emits the same value again without a new request.
 */
class FetchFamilySharingUserUseCase(private val familySharingService: FamliySharingSDKService) {
    /**
     * Used for every scope this class launches and for the parallel drive requests.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Runs fetchProfiles on a separate IO scope and suspends on the deferred until the launched
     * job has filled the list.
     */
    private suspend fun fetchFSProfiles(
        userGroups: List<UserGroups.UserGroup>?
    ): ArrayList<MemberProfile> {
        val profileList = ArrayList<MemberProfile>()
        val deferredResult = CompletableDeferred<ArrayList<MemberProfile>>()
        CoroutineScope(ioDispatcher).launch {
            profileList.addAll(fetchProfiles(userGroups))
            deferredResult.complete(profileList)
        }
        return deferredResult.await()
    }

    /**
     * Goes through the user groups one by one, and for each member makes up to five requests in
     * turn: the app user, then profile fields, score, streaks and location from that user's links.
     * A link that is missing leaves its field null without a request. Each request can take up to
     * 4000 ms, so three members can take up to 3 × 5 × 4 s = 60 s. A null or empty userGroups
     * gives an empty list.
     */
    private suspend fun fetchProfiles(
        userGroups: List<UserGroups.UserGroup>?
    ): ArrayList<MemberProfile> {
        val profileList = ArrayList<MemberProfile>()
        coroutineScope {
            userGroups?.forEach { userGroup ->
                val appUsersObj = getAppUsers(userGroup.getAppUser().toString())
                val links = appUsersObj?.getLinks()
                profileList.add(
                    MemberProfile(
                        appUsersObj,
                        userGroup,
                        links?.getProfileFields()?.let { getProfileField(it.toString()) },
                        links?.getScore()?.let { getScore(it.toString()) },
                        null,
                        links?.getStreaks()?.let { getStreaks(it.toString()) },
                        links?.getLocation()?.let { getUsersLocation(it) },
                        null
                    )
                )
            }
        }
        return profileList
    }

    /**
     * Called once per member by fetchProfiles, with the app-user URL taken from the user group.
     */
    private suspend fun getAppUsers(url: String): AppUsersObj? {
        val deferredResult = CompletableDeferred<AppUsersObj?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getAppUsers(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        // The 4000 ms limit bounds the whole request. complete keeps the first emission and
        // ignores later ones. If the flow ends or times out with no emission, for example after
        // an error caught above, the call returns null at once.
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * Used by getFamilySharingMemberGroupDrive, once per drive link; a null result is still added
     * to that method's list.
     */
    private suspend fun getDrive(url: String): DriveObj? {
        val deferredResult = CompletableDeferred<DriveObj?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getDrive(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * Fetches one response of drive links for the URL built by getDriveLinkUrls.
     */
    private suspend fun getDriveLink(url: String): DriveLinks? {
        val deferredResult = CompletableDeferred<DriveLinks?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getDriveLinks(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * Asks for the member's drives, newest start first, with hide=false, starting no earlier than
     * the date Utils.getStartDate gives for the days-to-keep setting. When the profile, app user
     * or id is null, the template writes the text "null" as user_id.
     */
    private fun getDriveLinkUrls(memberProfile: MemberProfile?): String {
        val startDate = Utils.getStartDate(SharedPreferencesConfigProvider.getNumDaysToKeepDrives())
        return "/api/v1/drives/?user_id=${memberProfile?.getAppUsersObj()?.getId()}&ordering=-drive_start&hide=false&trip_start_lb=${startDate}"
    }


    /**
     * Goes back 24 hours per kept day from now; with 30 days the calendar moves back 720 hours,
     * and Calendar.add carries the change into the day, month and year fields.
     */
    private fun getEarliestAllowedStartTime(): Date {
        val calendar = Calendar.getInstance()
        val subtractHours = -24 * SharedPreferencesConfigProvider.getNumDaysToKeepDrives() // get needed hours to subtract
        calendar.add(Calendar.HOUR_OF_DAY, subtractHours)
        return calendar.time
    }

    /**
     * Prefers the location link from the member's app user and builds the path from the id only
     * when that link is null or empty; an id of 42 gives "/api/v1/appusers/42/location".
     */
    private fun getLocationUrls(memberProfile: MemberProfile?): String{
        var location = memberProfile?.getAppUsersObj()?.getLinks()?.getLocation() ?: ""
        if(location.isEmpty()){
            location = "/api/v1/appusers/${memberProfile?.getAppUsersObj()?.getId()}/location"
        }
        return location
    }

    /**
     * Called by fetchProfiles with the member's profile-fields link.
     */
    private suspend fun getProfileField(url: String): ProfileFields? {
        val deferredResult = CompletableDeferred<ProfileFields?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getProfileFields(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * Called by fetchProfiles with the member's score link.
     */
    private suspend fun getScore(url: String): Score? {
        val deferredResult = CompletableDeferred<Score?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getCurrentScore(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * The URL arrives with the caller's query string already appended by
     * getFamilySharingScoreHistory.
     */
    private suspend fun getScoreHistory(url: String): ScoreHistoryResponse? {
        val deferredResult = CompletableDeferred<ScoreHistoryResponse?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getScoreHistory(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * Shared by fetchProfiles and getFamilySharingStreaks.
     */
    private suspend fun getStreaks(url: String): FSStreaks? {
        val deferredResult = CompletableDeferred<FSStreaks?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getStreaks(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * Shared by fetchProfiles and getFamilySharingUserLoc.
     */
    private suspend fun getUsersLocation(url: String): LastLocation? {
        val deferredResult = CompletableDeferred<LastLocation?>()
        withTimeoutOrNull(timeoutMillSecs) {
            familySharingService.getLocation(url)
                .catch { it.printStackTrace() }
                .collect { result -> deferredResult.complete(result) }
        }
        deferredResult.complete(null)
        return deferredResult.await()
    }

    /**
     * The first emission completes the deferred. An error completes it exceptionally, so the
     * collector's await rethrows that error instead of getting a value. The time is printed after
     * the service flow ends.
     */
    suspend fun createGroups(urls: String, data: String): Flow<Any?> {
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            val startTime = System.currentTimeMillis()
            familySharingService.createGroups(urls, data)
                .catch {
                    it.printStackTrace()
                    deferredResult.completeExceptionally(it)
                }
                .collect { result -> deferredResult.complete(result) }
            println("executionTime createGroups: ${System.currentTimeMillis() - startTime}")
        }
        return flow { emit(deferredResult.await()) }
    }

    /**
     * Unlike createGroups, this flow is cold: the request is made on each collection, and an error
     * is printed and ends the flow with no emission.
     */
    suspend fun createUserGroups(urls: String, data: String): Flow<Any?> {
        return flow {
            familySharingService.createUserGroups(urls, data)
                .catch { it.printStackTrace() }
                .collect { result ->
                    emit(result)
                }
        }
    }

    /**
     * Cold like createUserGroups; the time printed covers the request and every emission handed to
     * the collector.
     */
    fun deleteGroups(urls: String): Flow<CommonResult<Unit?, AppServerResponse>> {
        return flow {
            val startTime = System.currentTimeMillis()
            familySharingService.deleteAppGroups(urls)
                .catch { it.printStackTrace() }
                .collect { result ->
                    emit(result)
                }
            println("executionTime deleteGroups: ${System.currentTimeMillis() - startTime}")
        }
    }

    /**
     * Starts one getDrive per drive link in the profile, all in parallel on the IO dispatcher.
     * They finish in any order, so results go into a synchronized list and are sorted only after
     * awaitAll.
     */
    fun getFamilySharingMemberGroupDrive(profile: MemberProfile): Flow<Any?> {
        val deferredResult = CompletableDeferred<Any?>()
        val driveObjList = Collections.synchronizedList(arrayListOf<DriveObj?>())
        CoroutineScope(ioDispatcher).launch {
            getEarliestAllowedStartTime()
            val startTime = System.currentTimeMillis()
            val list = profile.getDriveLinks().getResults()

            val jobs = list.indices.map { item ->
                val driveLinkDetail = list[item].getLinks().getDetail()
                async(ioDispatcher) {
                    val driveObj: DriveObj? = getDrive(driveLinkDetail)
                    driveObjList.add(driveObj)
                }
            }
            jobs.awaitAll()
            // newest drives first
            driveObjList.sortWith(compareByDescending { it?.getDriveStart() })
            // The drive list is set on the profile passed in, and that same profile object is what
            // the flow emits.
            profile.setDriveObj(driveObjList)
            deferredResult.complete(profile)
            println("executionTime getFamilySharingMemberGroupDrive: ${System.currentTimeMillis() - startTime}")
        }
        return flow { emit(deferredResult.await()) }
    }

    /**
     * Makes a single drive-links request and emits its results, or an empty list when the request
     * gave nothing or the results were null.
     */
    fun getFamilySharingMemberGroupDriveLinks(profile: MemberProfile): Flow<Any?> {
        val driveLinkList = arrayListOf<DriveLinks.DriveLink>()
        var pageLinks: DriveLinks.Links? = null
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            val driveLinks = getDriveLink(getDriveLinkUrls(profile))
            pageLinks = driveLinks?.getLinks()
            driveLinks?.getResults()?.let { driveLinkList.addAll(it) }
            deferredResult.complete(driveLinkList)
        }
        return flow { emit(deferredResult.await()) }
    }

    /**
     * The query string is appended straight to the score-history link. If the app user, links or
     * link are null, toString gives "null", so the URL starts with that text.
     */
    fun getFamilySharingScoreHistory(profile: MemberProfile, queryParams: String): Flow<Any?> {
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            val scoreHistoryUrl = profile.getAppUsersObj()?.getLinks()?.getScoreHistory().toString()
            val scoreHistory = getScoreHistory("$scoreHistoryUrl$queryParams")
            deferredResult.complete(scoreHistory)
        }
        return flow { emit(deferredResult.await()) }
    }

    /**
     * As with score history, a missing streaks link turns into the URL "null" through toString.
     */
    fun getFamilySharingStreaks(profile: MemberProfile): Flow<Any?> {
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            val streaksUrl = profile.getAppUsersObj()?.getLinks()?.getStreaks().toString()
            val streaks = getStreaks(streaksUrl)
            deferredResult.complete(streaks)
        }
        return flow { emit(deferredResult.await()) }
    }

    /**
     * Needs mMemberProfile from invoke. Fetches each member's location in turn, writes it into
     * lastLocation on the shared profile objects, and emits that same list, or an empty list when
     * none is stored.
     */
    fun getFamilySharingUserLoc(): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> {
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            val memberProfiles = FamilySharingRepo.mMemberProfile.value as List<MemberProfile?>?
            val userLocations = memberProfiles?.map { getUsersLocation(getLocationUrls(it)) }
            // map keeps the order and size of memberProfiles, so index i in userLocations belongs
            // to the profile at index i.
            memberProfiles?.forEachIndexed { i, profile -> profile?.lastLocation = userLocations?.get(i) }
            deferredResult.complete(memberProfiles ?: emptyList<MemberProfile>())
        }
        return flow { emit(CommonResult.Success(deferredResult.await() as List<MemberProfile>)) }
    }

    /**
     * The first emission wins; the complete(null) after collection makes a flow that ends empty or
     * with an error emit null.
     */
    fun getInviteCode(urls: String, dataParams: String): Flow<Any?> {
        val groupData = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            familySharingService.getInviteCode(urls, dataParams)
                .catch { it.printStackTrace() }
                .collect { result ->
                    groupData.complete(result)
                }
            groupData.complete(null)
        }
        return flow { emit(groupData.await()) }
    }

    /**
     * Fetches the groups and, for each group in turn, its user groups and the member profiles. The
     * caller's flow emits Success with the first group's list, or with an empty list when there
     * are no groups.
     */
    operator fun invoke(): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> {
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {
            val startTime = System.currentTimeMillis()

            // Fetch groups
            val groupObserver = async {
                familySharingService.getGroups()
            }
            // The service call has finished before mGroupObj is read below.
            groupObserver.await()

            val list = (FamilySharingRepo.mGroupObj.value as Groups?)?.getResults()
            // A null or empty group list completes the deferred with an empty list, and the job
            // ends here.
            if (list.isNullOrEmpty()) {
                deferredResult.complete(emptyList<Any>())
                println("executionTime invoke(): ${System.currentTimeMillis() - startTime}")
                return@launch
            }

            // Fetch user groups
            for (i in list) {
                val mQueryURL = "/api/v1/usergroups/?group_id=${i.getId()}"
                val userGroupsObserver = async {
                    familySharingService.getUserGroups(mQueryURL)
                }
                // mUserGroupsObj is read only after this group's request has returned, so each
                // pass uses the user groups for the current group id.
                userGroupsObserver.await()
                val userGroups = (FamilySharingRepo.mUserGroupsObj.value as UserGroups?)?.getResults()
                val memberProfileList = fetchFSProfiles(userGroups)
                // The current profile's short user id, compared below with each member's app-user
                // id as a Long.
                val me = (DataCache.get().currentProfile.value as Profile?)?.shortUserId

                // Sorts by app-user id, highest first, before the current user is moved.
                memberProfileList.sortWith(compareByDescending { it?.getAppUsersObj()?.getId() })

                // Move self to top of list
                var meProfile: MemberProfile? = null
                var meProfileId: Int? = null
                val profileIter = memberProfileList.iterator()
                // If several members match, the last matching index and profile are kept.
                for ((index, profile) in profileIter.withIndex()) {
                    if (profile?.getAppUsersObj()?.getId()?.toLong() == me) {
                        meProfileId = index
                        meProfile = profile
                    }
                }
                // Removing and then inserting at 0 puts the current user first: ids 5, 12 and 9
                // with me = 9 sort to 12, 9, 5, lose index 1 and become 9, 12, 5.
                if (meProfileId != null) {
                    memberProfileList.removeAt(meProfileId)
                }
                if(meProfile != null){
                    memberProfileList.add(0, meProfile)
                }

                // complete succeeds only once, so the returned flow and mMemberProfile both carry
                // the first group's list.
                if (deferredResult.complete(memberProfileList)) {
                    FamilySharingRepo.mMemberProfile.value = memberProfileList
                }
            }
            println("executionTime invoke(): ${System.currentTimeMillis() - startTime}")

        }
        return flow { emit(CommonResult.Success(deferredResult.await() as List<MemberProfile>)) }
    }

    /**
     * Reads the repo right away, at call time, not when the flow is collected. An id of 0 counts
     * as missing, like null. When the first group has id 0 and the first user group has group id
     * 7, the flow emits Success([7]). When no id is found, it emits an Error with code 500.
     */
    fun syncFamilySharing(): Flow<CommonResult<List<Any?>, AppServerResponse>> {
        val coroutineResponse = CompletableDeferred<Any?>()
        // take the group id from the first group, else from the first user group
        val group = (FamilySharingRepo.mGroupObj.value as Groups?)?.getResults()
        val userGroup = (FamilySharingRepo.mUserGroupsObj.value as UserGroups?)?.getResults()

        var memberId = group?.firstOrNull()?.getId()
        if (memberId == 0 || memberId == null) {
            memberId = userGroup?.firstOrNull()?.getGroupId()
        }

        if (memberId == null || memberId == 0) {
            val dummy = AppServerResponse()
            dummy.httpCode = 500
            dummy.rawBody = "MemberList is empty"
            return flow { emit(CommonResult.Error(dummy)) }
        } else {
            CoroutineScope(ioDispatcher).launch {
                coroutineResponse.complete(memberId)
            }
            return flow { emit(CommonResult.Success(listOf(coroutineResponse.await()))) }
        }
    }

    /**
     * As in createGroups, the first response completes the deferred and an error completes it
     * exceptionally, so the collector's await throws that error.
     */
    suspend fun updateShareProfile(urls: String, data: String) : Flow<CommonResult<UserGroups.UserGroup?, AppServerResponse>>{
        val sharedP = CompletableDeferred<CommonResult<UserGroups.UserGroup?, AppServerResponse>>()
        CoroutineScope(ioDispatcher).launch {
            val startTime = System.currentTimeMillis()
            familySharingService.updateSharingProfile(urls, data)
                .catch {
                    it.printStackTrace()
                    sharedP.completeExceptionally(it)
                }
                .collect { response ->
                    sharedP.complete(response)
                }
            println("executionTime updateShareProfile: ${System.currentTimeMillis() - startTime}")
        }
        return flow { emit(sharedP.await()) }
    }

    companion object {
        /**
         * The maximum wait, in milliseconds, for a sub-request's result.
         */
        private const val timeoutMillSecs = 4000L
    }
}
