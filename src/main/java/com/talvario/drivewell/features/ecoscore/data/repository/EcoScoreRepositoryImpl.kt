/*
 * Fetches eco score, current driving score, vehicle list and user profile data over HTTP through a
 * PassThruRequester, parses the JSON bodies with Gson and keeps copies through
 * EcoScoreDataStoreManager. Both lateinit fields must be assigned before use; getProfile and
 * updateVehicle instead take their requester from PassThroughManager. Each network method turns a
 * null response, a non-success code or any caught exception into a CommonResult.Error built by
 * getErrorResponse, so callers see a result rather than an exception. The cache methods write
 * objects as JSON strings and read them back, returning null when nothing is stored or the string
 * does not parse.
 */
package com.talvario.drivewell.features.ecoscore.data.repository

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager
import com.talvario.drivewell.features.ecoscore.data.model.remote.EcoUserProfile
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import java.time.LocalDate

class EcoScoreRepositoryImpl : EcoScoreRepository {

    companion object {
        const val TAG = "EcoScoreRepository"
        /**
         * Becomes the httpCode of every error built without a server code, such as a null
         * response, a caught exception or an empty url.
         */
        const val errorHttpCode = 500
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException; the cache
     * methods let it propagate, while inside the network methods' try blocks it becomes an Error.
     */
    lateinit var ecoScoreDataStoreManager: EcoScoreDataStoreManager

    /**
     * Used by getVehicleEcoScore, getCurrentScore, addVehicle and getVehicles only.
     */
    lateinit var passThruRequester: PassThruRequester

    override suspend fun getVehicleEcoScore(url: String?): CommonResult<VehicleEcoScoreResponseModel, AppServerResponse?> {
        return try {
            val requestMethod = PassThruRequester.REQUEST_METHOD.GET
            val response =
                passThruRequester.synchronousRequest(requestMethod, url, null, null, null, true)
            if (response != null) {
                CLog.i(TAG, "EcoScore response: ${response.response}")
                // Only the GET success code counts; a 404, for example, returns an Error with
                // httpCode 500 and the fallback message, not the server's code or body.
                if (response.httpCode == requestMethod.successHttpResponseCode) {
                    val vehicleScoreResponse = GsonBuilder().create()
                        .fromJson(response.response, VehicleEcoScoreResponseModel::class.java)
                    CommonResult.Success(vehicleScoreResponse)
                } else {
                    getErrorResponse(fallbackMsg = "Failed to fetch eco score response")

                }
            } else {
                getErrorResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Exception in EcoScore: ")
            getErrorResponse()
        }
    }

    override suspend fun cacheEcoScoreResponse(vehicleEcoScoreResponseModel: VehicleEcoScoreResponseModel?) {
        // Gson writes a null model as the text "null", which getEcoScoreFromCache later rejects
        // and reads back as null.
        val jsonString = Gson().toJson(vehicleEcoScoreResponseModel)
        ecoScoreDataStoreManager.cacheEcoScoreResponse(jsonString)
    }

    override suspend fun saveEcoScoreLastExecutedDate(date: LocalDate) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form; getEcoScoreLastExecutedDate hands that
        // string back unparsed.
        ecoScoreDataStoreManager.saveEcoScoreExecutedDate(date.toString())
    }

    override suspend fun getEcoScoreFromCache(): VehicleEcoScoreResponseModel? {
        val stringModel = ecoScoreDataStoreManager.getCachedEcoScore()
        // An empty string means nothing was cached, so null is returned without parsing.
        if (stringModel.isNotEmpty()) {
            return try {
                // Passing the text through JSONObject first rejects anything that is not a JSON
                // object, such as an array or the cached text "null", with a JSONException that
                // the catch turns into null.
                GsonBuilder().create().fromJson(
                    JSONObject(stringModel).toString(),
                    VehicleEcoScoreResponseModel::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    override suspend fun clearEcoScoreDataStore() {
        ecoScoreDataStoreManager.clearEcoScoreDataStore()
    }

    /**
     * Same flow as getVehicleEcoScore, but the body is parsed as a ScoreObject.
     */
    override suspend fun getCurrentScore(url: String?): CommonResult<ScoreObject, AppServerResponse?> {
        return try {
            val requestMethod = PassThruRequester.REQUEST_METHOD.GET
            val response =
                passThruRequester.synchronousRequest(requestMethod, url, null, null, null, true)
            if (response != null) {
                CLog.i(TAG, "User score response: ${response.response}")
                // As in getVehicleEcoScore, a non-success code returns httpCode 500 with the
                // fallback message.
                if (response.httpCode == requestMethod.successHttpResponseCode) {
                    val userDrivingScoreResponse = GsonBuilder().create()
                        .fromJson(response.response, ScoreObject::class.java)
                    CommonResult.Success(userDrivingScoreResponse)
                } else {
                    getErrorResponse(fallbackMsg = "Failed to fetch user current score")
                }
            } else {
                getErrorResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Exception while fetching user current score: ")
            getErrorResponse()
        }
    }

    override suspend fun cacheUserDrivingScore(score: ScoreObject?) {
        // A null score is stored as the text "null", which getUserDrivingScoreFromCache reads back
        // as null.
        val jsonString = Gson().toJson(score)
        ecoScoreDataStoreManager.cacheUserDrivingScoreResponse(jsonString)
    }

    override suspend fun getUserDrivingScoreFromCache(): ScoreObject? {
        val stringScore = ecoScoreDataStoreManager.getCachedUserDrivingScore()
        // Same empty check and JSONObject round trip as getEcoScoreFromCache.
        if (stringScore.isNotEmpty()) {
            return try {
                GsonBuilder().create().fromJson(
                    JSONObject(stringScore).toString(),
                    ScoreObject::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    override suspend fun addVehicle(
        url: String?,
        jsonRequest: String?
    ): CommonResult<String, AppServerResponse?> {
        // A null or empty url returns an Error with httpCode 500 before any request is made.
        if (url.isNullOrEmpty()) return getErrorResponse(fallbackMsg = "Error url is empty")

        return try {
            // Sends jsonRequest as the POST body.
            val response =
                passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.POST,
                    url,
                    null,
                    null,
                    jsonRequest,
                    false
                )
            if (response != null) {
                CLog.i(
                    TAG,
                    "add vehicle response :${response.httpCode} - Created a Vehicle ${response.response}"
                )
                // Success here means exactly 200; any other code, for example 201, returns an
                // Error carrying the server's code and body as rawBody.
                if (response.httpCode == 200) {
                    // The raw body is stored unparsed as the vehicle list, so getStoredVehicleList
                    // is the first place it gets parsed.
                    ecoScoreDataStoreManager.saveVehicleList(response.response)
                    CommonResult.Success("Success")
                } else {
                    getErrorResponse(response.httpCode, response.response)
                }
            } else {
                CLog.e(TAG, "Error unable to create a vehicle")
                getErrorResponse(fallbackMsg = "Error unable to create a vehicle")
            }
        } catch (e: Exception) {
            CLog.e(TAG, "Error unable to create a vehicle")
            getErrorResponse(fallbackMsg = "Error unable to create a vehicle")
        }

    }

    override suspend fun getProfile(url: String?): CommonResult<String, AppServerResponse?> {
        if (url.isNullOrEmpty()) return getErrorResponse(fallbackMsg = "Error url is empty")

        return try {
            // Goes through the PassThroughManager singleton's requester instead of the
            // passThruRequester field.
            val response = PassThroughManager.get().passThruRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET,
                url,
                null,
                null,
                null,
                false
            )
            if (response != null) {
                CLog.i(
                    TAG,
                    "Get Profile response :${response.httpCode} - Received User Profile ${response.response}"
                )
                if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    val profile = GsonBuilder().create()
                        .fromJson(response.response, EcoUserProfile::class.java)
                    // Only the primary vehicle class and fuel from the profile are kept; the
                    // Success value is the fixed text "Success", not the profile.
                    ecoScoreDataStoreManager.saveAppProfileVehicleFields(
                        profile.primaryVehicleClass,
                        profile.primaryVehicleFuel
                    )
                    CLog.i(
                        TAG,
                        "Get Profile response :${response.httpCode} -"
                    )
                    CommonResult.Success("Success")
                } else {
                    getErrorResponse(response.httpCode, response.response)
                }
            } else {
                CLog.e(TAG, "Error unable to fetch user profile from server")
                getErrorResponse(fallbackMsg = "Error unable to fetch user profile from server")
            }
        } catch (e: Exception) {
            CLog.e(TAG, "Error unable to fetch user profile from server")
            getErrorResponse(fallbackMsg = "Error unable to fetch user profile from server")
        }
    }

    override suspend fun getStoredVehicleList(): VehicleList? {
        val listFlow = ecoScoreDataStoreManager.getVehicleList()
        // An empty stored string gives an empty VehicleList instead of null; otherwise the flow is
        // collected a second time and its first value parsed, and a parse failure propagates to
        // the caller.
        return if (listFlow.first().isEmpty()) VehicleList(emptyList())
        else listFlow.map {
            jsonStringToVehicleList(it)
        }.first()
    }

    /**
     * Returns whatever saveAppProfileVehicleFields last stored from getProfile or updateVehicle.
     */
    override suspend fun getStoredAppProfileFuelType(): String? =
        ecoScoreDataStoreManager.getAppProfileFuelType()

    override suspend fun getStoredAppProfileVehicleClass(): String? =
        ecoScoreDataStoreManager.getAppProfileVehicleClass()

    override suspend fun getVehicles(url: String?): CommonResult<VehicleList, AppServerResponse?> {
        if (url.isNullOrEmpty()) return getErrorResponse(fallbackMsg = "Error url is empty")

        return try {
            val response = passThruRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET,
                url,
                null,
                null,
                null,
                false
            )
            if (response != null) {
                CLog.i(
                    TAG,
                    "Get vehiles list response :${response.httpCode} - Received Vehicle List ${response.response}"
                )
                if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                    val gson = GsonBuilder().create()
                    // The body is saved before it is parsed, so if parsing throws, the cache
                    // already holds it while the caller receives a 500 Error.
                    ecoScoreDataStoreManager.saveVehicleList(response.response)
                    val vehicleList = gson.fromJson(response.response, VehicleList::class.java)
                    CommonResult.Success(vehicleList)
                } else {
                    getErrorResponse(response.httpCode, response.response)
                }
            } else {
                CLog.e(TAG, "Error unable to fetch vehicleList data from server ")
                getErrorResponse(fallbackMsg = "Error unable to fetch vehicleList data from server")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Error unable to fetch vehicleList data from server ")
            getErrorResponse(fallbackMsg = "Error unable to fetch vehicleList data from server")
        }
    }

    /**
     * Returns the string written by saveEcoScoreLastExecutedDate.
     */
    override suspend fun getEcoScoreLastExecutedDate(): String? =
        ecoScoreDataStoreManager.getEcoScoreExecutedDate()

    override suspend fun updateVehicle(
        url: String?,
        jsonRequest: String?,
        /**
         * true : the response holds the vehicle list and is saved as such.
         * false : the response holds the user profile; its vehicle fields are saved.
         */
        fromVehicleDetailView: Boolean,
    ): CommonResult<String, AppServerResponse?> {
        // Same empty-url guard as addVehicle.
        if (url.isNullOrEmpty()) return getErrorResponse(fallbackMsg = "Error url is empty")

        return try {
            // Like getProfile, this uses the PassThroughManager singleton's requester.
            val response =
                PassThroughManager.get().passThruRequester.synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.POST,
                    url,
                    null,
                    null,
                    jsonRequest,
                    false
                )
            if (response != null) {
                CLog.i(
                    TAG,
                    "update vehicle response :${response.httpCode} - Updated a Vehicle ${response.response}"
                )
                // Requires exactly 200, as addVehicle does; the flag then decides whether the body
                // is stored whole as the vehicle list or parsed as a profile.
                if (response.httpCode == 200) {
                    if (fromVehicleDetailView)
                        ecoScoreDataStoreManager.saveVehicleList(response.response)
                    else {
                        val profile = GsonBuilder().create()
                            .fromJson(response.response, EcoUserProfile::class.java)
                        ecoScoreDataStoreManager.saveAppProfileVehicleFields(
                            profile.primaryVehicleClass,
                            profile.primaryVehicleFuel
                        )
                    }
                    CommonResult.Success("Success")
                } else {
                    getErrorResponse(response.httpCode, response.response)
                }
            } else {
                CLog.e(TAG, "Error unable to update a vehicle")
                getErrorResponse(fallbackMsg = "Error unable to update a vehicle")
            }
        } catch (e: Exception) {
            CLog.e(TAG, "Error unable to update a vehicle")
            getErrorResponse(fallbackMsg = "Error unable to update a vehicle")
        }
    }

    /**
     * Builds every error result; getErrorResponse(404, "Not found") gives httpCode 404 with that
     * body, while getErrorResponse() gives httpCode 500 and the default message.
     */
    private fun getErrorResponse(
        fallbackHttpCode: Int? = null,
        fallbackMsg: String? = null,
    ): CommonResult.Error<AppServerResponse> {
        val failedResponse = AppServerResponse().apply {
            this.httpCode = fallbackHttpCode ?: errorHttpCode
            this.rawBody = fallbackMsg ?:"Error, unable to get response from server"
        }
     return CommonResult.Error(failedResponse)
    }

    /**
     * Throws on malformed JSON; getStoredVehicleList, its only caller, does not catch it.
     */
    private fun jsonStringToVehicleList(jsonString: String): VehicleList =
        GsonBuilder().create().fromJson(jsonString, VehicleList::class.java)
}
