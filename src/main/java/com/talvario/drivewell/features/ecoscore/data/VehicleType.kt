package com.talvario.drivewell.features.ecoscore.data

import com.google.gson.annotations.SerializedName

/**
 * One vehicle class of the VEHICLE_CLASS_JSON_STRING material: its id (the eco_class sent to the
 * server) and the fuel types it offers.
 */
data class VehicleType(
    @SerializedName("id") val id: String,
    @SerializedName("efficiency") val efficiency: Efficiency? = null,
)
