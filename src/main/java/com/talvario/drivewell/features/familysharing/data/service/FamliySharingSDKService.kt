/*
 * Wraps the family endpoints in one helper, call, which sends a blocking request and turns the
 * answer into a CommonResult. Reads wrap call in a cold Flow that keeps only the data. Writes emit
 * the whole result, so callers can see the status. getGroups and getUserGroups instead suspend and
 * store their result in FamilySharingRepo. Every request runs on Dispatchers.IO, and a returned
 * flow sends nothing until it is collected.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.InviteCode
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.PassThruRequester.REQUEST_METHOD
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * The family sharing endpoints of the app server, through the pass-through requester. Reads emit
 * the parsed object, or null when the request fails; writes emit a CommonResult carrying the
 * server's error (its body in rawBody, e.g. NOT_FOUND).
 */
class FamliySharingSDKService {
    /**
     * A single Gson instance is shared by every response, which is fine because Gson instances are
     * thread-safe across concurrent IO calls.
     */
    private val gson = Gson()

    /**
     * Looked up on each access rather than cached, so every request uses whatever requester the
     * manager holds at that moment.
     */
    private val requester: PassThruRequester
        get() = PassThroughManager.get().passThruRequester

    /**
     * A 2xx status parses the body into klass. With no klass or an empty body, the result is
     * Success(null), so a 204 gives Success(null). Any other status becomes an Error that carries
     * its code and body. A null response, or an exception, is reported as 500.
     */
    private fun <T> call(method: REQUEST_METHOD, url: String, body: String?, klass: Class<T>?): CommonResult<T?, AppServerResponse> {
        val failed = AppServerResponse()
        try {
            val response = requester.synchronousRequest(method, url, null, null, body, false)
            // Only codes from 200 through 299 count as success, so a 3xx answer is treated as an
            // error.
            if (response != null && response.httpCode in 200..299) {
                // fromJson throws on malformed JSON. The catch below then turns that into an Error
                // with status 500 even though the server answered 2xx.
                val data = if (klass == null || response.response.isNullOrEmpty()) null else gson.fromJson(response.response, klass)
                return CommonResult.Success(data)
            }
            failed.httpCode = response?.httpCode ?: 500
            failed.rawBody = response?.response
        } catch (e: Exception) {
            // The exception is logged with the method and URL and does not escape, so collectors
            // of these flows never receive a thrown error from a request.
            CLog.e(TAG, "$method $url failed", e)
            failed.httpCode = 500
            failed.rawBody = e.message
        }
        return CommonResult.Error(failed)
    }

    /**
     * Drops the error details. A failed request and a successful one with an empty body both emit
     * null, so collectors cannot tell them apart.
     */
    private fun <T> read(url: String, klass: Class<T>): Flow<T?> = flow {
        val result = call(REQUEST_METHOD.GET, url, null, klass)
        emit(if (result is CommonResult.Success) result.data else null)
    }.flowOn(Dispatchers.IO)

    /**
     * A null klass means the response body is ignored and success always carries null.
     */
    private fun <T> write(method: REQUEST_METHOD, url: String, body: String?, klass: Class<T>?): Flow<CommonResult<T?, AppServerResponse>> =
        flow { emit(call(method, url, body, klass)) }.flowOn(Dispatchers.IO)

    /** Loads the user's groups into FamilySharingRepo.mGroupObj (null on failure). */
    suspend fun getGroups() = withContext(Dispatchers.IO) {
        // Calls the blocking request directly inside withContext, not through a flow, so the
        // suspending caller resumes only after the repository holds the new value.
        val result = call(REQUEST_METHOD.GET, GROUPS_PATH, null, Groups::class.java)
        // A failure replaces any earlier groups in the repository with null.
        FamilySharingRepo.mGroupObj.value = if (result is CommonResult.Success) result.data else null
    }

    /** Loads a group's memberships into FamilySharingRepo.mUserGroupsObj (null on failure). */
    suspend fun getUserGroups(url: String) = withContext(Dispatchers.IO) {
        val result = call(REQUEST_METHOD.GET, url, null, UserGroups::class.java)
        FamilySharingRepo.mUserGroupsObj.value = if (result is CommonResult.Success) result.data else null
    }

    /**
     * Each read below is cold, so the request is sent again every time the flow is collected.
     */
    fun getAppUsers(url: String): Flow<AppUsersObj?> = read(url, AppUsersObj::class.java)

    fun getProfileFields(url: String): Flow<ProfileFields?> = read(url, ProfileFields::class.java)

    fun getCurrentScore(url: String): Flow<Score?> = read(url, Score::class.java)

    fun getScoreHistory(url: String): Flow<ScoreHistoryResponse?> = read(url, ScoreHistoryResponse::class.java)

    fun getStreaks(url: String): Flow<FSStreaks?> = read(url, FSStreaks::class.java)

    fun getLocation(url: String): Flow<LastLocation?> = read(url, LastLocation::class.java)

    fun getDriveLinks(url: String): Flow<DriveLinks?> = read(url, DriveLinks::class.java)

    fun getDrive(url: String): Flow<DriveObj?> = read(url, DriveObj::class.java)

    /**
     * Returns the full CommonResult so the caller can read the status and body of a failed write.
     */
    fun createGroups(url: String, data: String): Flow<CommonResult<Groups.Group?, AppServerResponse>> =
        write(REQUEST_METHOD.POST, url, data, Groups.Group::class.java)

    fun createUserGroups(url: String, data: String): Flow<CommonResult<UserGroups.UserGroup?, AppServerResponse>> =
        write(REQUEST_METHOD.POST, url, data, UserGroups.UserGroup::class.java)

    fun getInviteCode(url: String, data: String): Flow<CommonResult<InviteCode?, AppServerResponse>> =
        write(REQUEST_METHOD.POST, url, data, InviteCode::class.java)

    fun updateSharingProfile(url: String, data: String): Flow<CommonResult<UserGroups.UserGroup?, AppServerResponse>> =
        write(REQUEST_METHOD.PATCH, url, data, UserGroups.UserGroup::class.java)

    /**
     * Passes no class, so a successful delete always emits Success(null).
     */
    fun deleteAppGroups(url: String): Flow<CommonResult<Unit?, AppServerResponse>> =
        write(REQUEST_METHOD.DELETE, url, null, null)

    companion object {
        const val TAG = "FamliySharingSDKService"
        const val GROUPS_PATH = "/api/v1/groups/"
        const val USER_GROUPS_PATH = "/api/v1/usergroups/"
    }
}
