package com.talvario.drivewell.features.ecoscore.data

import com.google.gson.annotations.SerializedName

/**
 * The VEHICLE_CLASS_JSON_STRING material: {"vehicles":[{"id":"suv","efficiency":{...}}, ...]}.
 */
data class VehicleJsonFormatter(
    @SerializedName("vehicles") val vehicles: List<VehicleType>? = null,
)
