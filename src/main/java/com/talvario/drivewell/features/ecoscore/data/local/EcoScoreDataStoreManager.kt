/*
 * Stores the eco score, driving score, vehicle list and profile vehicle fields as strings in a
 * single preferences DataStore. Each suspend getter reads one snapshot and turns a missing key
 * into "". getVehicleList instead returns a live Flow that emits again after each change. All
 * writes go through edit. Instances come only from get, which creates the store once per process
 * on the application context.
 */
package com.talvario.drivewell.features.ecoscore.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The eco score caches, kept as strings in one preferences DataStore file ("eco_score"). A value
 * never written reads as "".
 */
class EcoScoreDataStoreManager private constructor(private val dataStore: DataStore<Preferences>) {

    /**
     * first() takes the current stored value and ends the collection, so the caller gets one
     * snapshot rather than later updates.
     */
    private suspend fun read(key: Preferences.Key<String>): String =
        dataStore.data.map { it[key] ?: "" }.first()

    /**
     * A null value removes the key instead of storing it, so a later read gives "".
     */
    private suspend fun write(key: Preferences.Key<String>, value: String?) {
        dataStore.edit { prefs ->
            if (value == null) prefs.remove(key) else prefs[key] = value
        }
    }

    suspend fun cacheEcoScoreResponse(json: String) = write(ECO_SCORE, json)

    suspend fun getCachedEcoScore(): String = read(ECO_SCORE)

    suspend fun saveEcoScoreExecutedDate(date: String) = write(ECO_SCORE_DATE, date)

    suspend fun getEcoScoreExecutedDate(): String = read(ECO_SCORE_DATE)

    suspend fun cacheUserDrivingScoreResponse(json: String) = write(DRIVING_SCORE, json)

    suspend fun getCachedUserDrivingScore(): String = read(DRIVING_SCORE)

    suspend fun saveVehicleList(json: String?) = write(VEHICLE_LIST, json)

    fun getVehicleList(): Flow<String> = dataStore.data.map { it[VEHICLE_LIST] ?: "" }

    /**
     * Both fields are written in one edit, so readers see them change together. A null is stored
     * as "", which reads the same as a value never written.
     */
    suspend fun saveAppProfileVehicleFields(vehicleClass: String?, fuelType: String?) {
        dataStore.edit { prefs ->
            prefs[PROFILE_VEHICLE_CLASS] = vehicleClass ?: ""
            prefs[PROFILE_FUEL_TYPE] = fuelType ?: ""
        }
    }

    suspend fun getAppProfileVehicleClass(): String = read(PROFILE_VEHICLE_CLASS)

    suspend fun getAppProfileFuelType(): String = read(PROFILE_FUEL_TYPE)

    /**
     * Removes every key in the file, including the vehicle list and the profile fields.
     */
    suspend fun clearEcoScoreDataStore() {
        dataStore.edit { it.clear() }
    }

    companion object {
        private val ECO_SCORE = stringPreferencesKey("eco_score_response")
        private val ECO_SCORE_DATE = stringPreferencesKey("eco_score_last_executed_date")
        private val DRIVING_SCORE = stringPreferencesKey("user_driving_score_response")
        private val VEHICLE_LIST = stringPreferencesKey("vehicle_list")
        private val PROFILE_VEHICLE_CLASS = stringPreferencesKey("app_profile_vehicle_class")
        private val PROFILE_FUEL_TYPE = stringPreferencesKey("app_profile_fuel_type")

        /**
         * Volatile, so a thread that sees a non-null instance without taking the lock also sees a
         * fully built manager.
         */
        @Volatile
        private var instance: EcoScoreDataStoreManager? = null

        /**
         * One manager per process: DataStore allows only one instance per file.
         */
        fun get(context: Context): EcoScoreDataStoreManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // opening two DataStores on the same file.
                instance ?: EcoScoreDataStoreManager(
                    PreferenceDataStoreFactory.create {
                        // The application context is used so the process-wide instance does not
                        // keep an activity alive.
                        context.applicationContext.preferencesDataStoreFile("eco_score")
                    }
                ).also { instance = it }
            }
    }
}
