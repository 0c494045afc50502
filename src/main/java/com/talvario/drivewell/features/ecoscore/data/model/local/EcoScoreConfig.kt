/*
 * Gson fills the nullable fields from the remote config JSON, and
 * setDefaultsValueForMissingConfigs then copies each field that is still null from a defaults
 * instance. The merge works on top-level fields only. An emissions_summary or fuel_summary object
 * that is present is kept whole, so its own null members are not filled from the defaults. Callers
 * should merge before reading.
 */
package com.talvario.drivewell.features.ecoscore.data.model.local

import com.google.gson.annotations.SerializedName

/**
 * The eco score screen's configuration from the remote config JSON; missing parts are taken from
 * the resource defaults by setDefaultsValueForMissingConfigs.
 */
class EcoScoreConfig(
    @SerializedName("emissions_summary") var emissionsSummary: EmissionsSummary?,
    @SerializedName("highlight_card") var highlightCard: Boolean?,
    @SerializedName("fuel_summary") var fuelSummary: FuelSummary?,
    @SerializedName("show_vehicle_class") var showVehicleClass: Boolean?,
    @SerializedName("vehicle_class") var vehicleClass: String?,
) {
    /**
     * Example: remote {"highlight_card":false} with defaults highlightCard true and
     * showVehicleClass true leaves highlightCard false and sets showVehicleClass true. A field
     * that is null in both stays null.
     */
    fun setDefaultsValueForMissingConfigs(defaults: EcoScoreConfig) {
        if (emissionsSummary == null) emissionsSummary = defaults.emissionsSummary
        if (highlightCard == null) highlightCard = defaults.highlightCard
        if (fuelSummary == null) fuelSummary = defaults.fuelSummary
        if (showVehicleClass == null) showVehicleClass = defaults.showVehicleClass
        if (vehicleClass == null) vehicleClass = defaults.vehicleClass
    }

    class EmissionsSummary(
        @SerializedName("show_co2") val showCo2: Boolean?,
        @SerializedName("show_trees") val showTrees: Boolean?,
        @SerializedName("enable") val enable: Boolean?,
        @SerializedName("show_comparison") val showComparison: Boolean?,
    )

    class FuelSummary(
        @SerializedName("enable") val enable: Boolean?,
        @SerializedName("show_cost") val showCost: Boolean?,
        @SerializedName("unit_info") val unitInfo: FuelSummaryUnitInfo?,
    )

    class FuelSummaryUnitInfo(
        @SerializedName("singular") val singular: String?,
        @SerializedName("plural") val plural: String?,
        @SerializedName("abbreviation") val abbreviation: String?,
    )
}
