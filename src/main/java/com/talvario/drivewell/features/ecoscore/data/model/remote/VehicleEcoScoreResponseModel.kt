package com.talvario.drivewell.features.ecoscore.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The eco score of the user's vehicle over the scored period: the score and what it was computed
 * from (distance in km, fuel in litres, fuel cost per litre, CO2 in kg).
 */
data class VehicleEcoScoreResponseModel(
    @SerializedName("eco_score") val ecoScore: Double? = null,
    @SerializedName("distance_km") val distanceKm: Double? = null,
    @SerializedName("fuel_consumed_litres") val fuelConsumedLitres: Double? = null,
    @SerializedName("fuel_cost_per_litre") val fuelCostPerLitre: Double? = null,
    @SerializedName("co2_emissions_kg") val co2EmissionsKg: Double? = null,
)
