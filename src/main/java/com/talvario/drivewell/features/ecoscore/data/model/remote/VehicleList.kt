/*
 * Gson model of the server's vehicle list. The list defaults to empty and every vehicle field is
 * nullable, so callers must handle a missing id, class, fuel or driver.
 */
package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The user's vehicles as the server lists them.
 */
data class VehicleList(
    @SerializedName("vehicles") val vehicles: List<Vehicle> = emptyList(),
) {
    data class Vehicle(
        @SerializedName("short_vehicle_id") val shortVehicleId: Long? = null,
        @SerializedName("eco_class") val ecoClass: String? = null,
        @SerializedName("fuel_type") val fuelType: String? = null,
        @SerializedName("tag_mac_address") val tagMacAddress: String? = null,
        @SerializedName("primary_driver_short_user_id") val primaryDriverShortUserId: Long? = null,
        @SerializedName("nickname") val nickname: String? = null,
    )
}
