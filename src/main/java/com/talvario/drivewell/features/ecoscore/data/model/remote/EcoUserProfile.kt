package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The vehicle fields of the app user's profile.
 */
data class EcoUserProfile(
    @SerializedName("short_user_id") val shortUserId: Long? = null,
    @SerializedName("primary_vehicle_class") val primaryVehicleClass: String? = null,
    @SerializedName("primary_vehicle_fuel") val primaryVehicleFuel: String? = null,
)
