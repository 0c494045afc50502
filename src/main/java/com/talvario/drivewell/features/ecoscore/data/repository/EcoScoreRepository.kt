/*
 * Server calls return a CommonResult: a success with the parsed data, or an error whose
 * AppServerResponse may be null. The domain use cases pair the server calls with the cache
 * methods. On success they cache the result, and on error they fall back to the FromCache or
 * stored reads. Each url is nullable because EcoScoreUrls gives null when there is no signed-in
 * profile.
 */
package com.talvario.drivewell.features.ecoscore.data.repository

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleEcoScoreResponseModel
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.sdk.types.AppServerResponse
import java.time.LocalDate

/**
 * Eco score, driving score, vehicles and the profile's vehicle fields: from the server, and the
 * copies cached in DataStore.
 */
interface EcoScoreRepository {
    suspend fun getVehicleEcoScore(url: String?): CommonResult<VehicleEcoScoreResponseModel, AppServerResponse?>
    suspend fun cacheEcoScoreResponse(vehicleEcoScoreResponseModel: VehicleEcoScoreResponseModel?)
    suspend fun saveEcoScoreLastExecutedDate(date: LocalDate)
    suspend fun getEcoScoreFromCache(): VehicleEcoScoreResponseModel?
    suspend fun clearEcoScoreDataStore()
    /**
     * The driving score uses ScoreObject, the same model as the discount feature.
     */
    suspend fun getCurrentScore(url: String?): CommonResult<ScoreObject, AppServerResponse?>
    suspend fun cacheUserDrivingScore(score: ScoreObject?)
    suspend fun getUserDrivingScoreFromCache(): ScoreObject?
    suspend fun addVehicle(url: String?, jsonRequest: String?): CommonResult<String, AppServerResponse?>
    /**
     * The profile and addVehicle calls return the response body as a String rather than a parsed
     * model.
     */
    suspend fun getProfile(url: String?): CommonResult<String, AppServerResponse?>
    suspend fun getStoredVehicleList(): VehicleList?
    suspend fun getStoredAppProfileFuelType(): String?
    suspend fun getStoredAppProfileVehicleClass(): String?
    suspend fun getVehicles(url: String?): CommonResult<VehicleList, AppServerResponse?>
    /**
     * The date is read back as a String, although saveEcoScoreLastExecutedDate takes a LocalDate.
     */
    suspend fun getEcoScoreLastExecutedDate(): String?
    suspend fun updateVehicle(url: String?, jsonRequest: String?, fromVehicleDetailView: Boolean): CommonResult<String, AppServerResponse?>
}
