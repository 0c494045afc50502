/*
 * Converts trip figures to US units with two-decimal rounding and maps fuel-type labels to the
 * internal keys "ice", "hybrid" and "diesel" and back. It also builds the eco score config and
 * parses the vehicle list. loadEcoScoreConfig publishes its result into VehicleRepo's shared state
 * flow, and getVehicleList reads the vehicle class key from that flow. If loadEcoScoreConfig has
 * not run, getVehicleList falls back to the key "VEHICLE_CLASS_JSON_STRING". Fuel labels come from
 * marketing materials first and from string resources when a material or its text is null.
 */
package com.talvario.drivewell.features.ecoscore.data.utils;

import runtime.Checks;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.features.ecoscore.data.VehicleJsonFormatter;
import com.talvario.drivewell.features.ecoscore.data.VehicleType;
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig;
import com.talvario.drivewell.features.ecoscore.domain.VehicleRepo;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;


public final class EcoScoreUtils {
  public static final EcoScoreUtils INSTANCE = new EcoScoreUtils();

  private EcoScoreUtils() {
  }

  /**
   * Rounds by formatting with "%.2f" and parsing the text back, for example 3.14159 becomes "3.14"
   * and then 3.14. Locale.ENGLISH keeps the decimal separator a dot, so Double.parseDouble accepts
   * the text in every device locale.
   */
  public final double getFormattedTwoDigitDecimalNumber(double value) {
    String format =
        String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
    return Double.parseDouble(format);
  }

  /**
   * Returns miles per US gallon: km times 0.621371 gives miles, and litres times 0.264172 gives
   * gallons. For example, 100 km on 10 L is 62.1371 / 2.64172 ≈ 23.5215, which rounds to 23.52.
   * With zero litres the division yields Infinity, or NaN if the distance is also zero.
   */
  public final double convertLitreToMiles(double distanceInKilometers, double fuelInLitres) {
    return getFormattedTwoDigitDecimalNumber(
        (0.621371d * distanceInKilometers) / (fuelInLitres * 0.264172d));
  }

  /**
   * Multiplies by 3.785 litres per gallon, so 2.00 per litre becomes 7.57 per gallon.
   */
  public final double convertFuelPriceToGallons(double costPerLitre) {
    return getFormattedTwoDigitDecimalNumber(costPerLitre * 3.785d);
  }

  /**
   * Divides by 3.785 litres per gallon, so 37.85 L becomes 10.0 gallons.
   */
  public final double convertFuelConsumedToGallons(double fuelInLitres) {
    return getFormattedTwoDigitDecimalNumber(fuelInLitres / 3.785d);
  }

  /**
   * Turns a displayed fuel label into an internal key by exact comparison with the resolved petrol
   * and hybrid labels. The labels must be resolved the same way as in getFuelTypeDisplayValue, or
   * round trips between the two methods break.
   */
  public final String getFuelTypeKey(String fuelType, Context context) {
    Checks.checkNotNullParameter(fuelType, "fuelType");
    Checks.checkNotNullParameter(context, "context");
    MarketingMaterialsManager marketingMaterialsManager =
        MarketingMaterialsManager.get(context);
    Checks.checkNotNullExpressionValue(marketingMaterialsManager, "get(...)");
    String petrol;
    MarketingMaterial petrolMaterial = marketingMaterialsManager.resolve("FUEL_PETROL");
    // The resource string is used when the material is absent or its text is null, so the
    // comparison label is always set.
    if (petrolMaterial == null || (petrol = petrolMaterial.getText()) == null) {
      petrol = context.getResources().getString(R.string.vehicle_id_fuel_type_petrol);
      Checks.checkNotNullExpressionValue(petrol, "getString(...)");
    }
    String hybrid;
    MarketingMaterial hybridMaterial = marketingMaterialsManager.resolve("FUEL_HYBRID");
    if (hybridMaterial == null || (hybrid = hybridMaterial.getText()) == null) {
      hybrid = context.getResources().getString(R.string.vehicle_id_fuel_type_hybrid);
      Checks.checkNotNullExpressionValue(hybrid, "getString(...)");
    }
    // The petrol label maps to "ice" and the hybrid label to "hybrid". Any other text, including
    // an unknown or empty label, falls through to "diesel".
    return Checks.areEqual(fuelType, petrol) ? "ice" : Checks.areEqual(fuelType, hybrid) ? "hybrid" : "diesel";
  }

  /**
   * Inverse of getFuelTypeKey: each internal key resolves to the label that getFuelTypeKey maps
   * back to the same key. Any key other than "ice" or "hybrid" yields the diesel label.
   */
  public final String getFuelTypeDisplayValue(String fuelType, Context context) {
    Checks.checkNotNullParameter(fuelType, "fuelType");
    Checks.checkNotNullParameter(context, "context");
    MarketingMaterialsManager marketingMaterialsManager =
        MarketingMaterialsManager.get(context);
    Checks.checkNotNullExpressionValue(marketingMaterialsManager, "get(...)");
    String petrol;
    MarketingMaterial petrolMaterial = marketingMaterialsManager.resolve("FUEL_PETROL");
    if (petrolMaterial == null || (petrol = petrolMaterial.getText()) == null) {
      petrol = context.getResources().getString(R.string.vehicle_id_fuel_type_petrol);
      Checks.checkNotNullExpressionValue(petrol, "getString(...)");
    }
    String hybrid;
    MarketingMaterial hybridMaterial = marketingMaterialsManager.resolve("FUEL_HYBRID");
    if (hybridMaterial == null || (hybrid = hybridMaterial.getText()) == null) {
      hybrid = context.getResources().getString(R.string.vehicle_id_fuel_type_hybrid);
      Checks.checkNotNullExpressionValue(hybrid, "getString(...)");
    }
    String diesel;
    MarketingMaterial dieselMaterial = marketingMaterialsManager.resolve("FUEL_DIESEL");
    if (dieselMaterial == null || (diesel = dieselMaterial.getText()) == null) {
      diesel = context.getResources().getString(R.string.vehicle_id_fuel_type_diesel);
      Checks.checkNotNullExpressionValue(diesel, "getString(...)");
    }
    return Checks.areEqual(fuelType, "ice") ? petrol : Checks.areEqual(fuelType, "hybrid") ? hybrid : diesel;
  }

  /**
   * Builds a default config from boolean and string resources, then reads the remote JSON value
   * stored under the eco score config key. A parsed remote config has its missing fields filled
   * from the defaults and replaces them. The result is published to VehicleRepo before it is
   * returned.
   */
  public final EcoScoreConfig loadEcoScoreConfig(Context context) {
    Checks.checkNotNullParameter(context, "context");
    boolean highlightCard = context.getResources().getBoolean(R.bool.highlight_eco_score_card);
    boolean showEmissionsSummary = context.getResources().getBoolean(R.bool.show_emissions_summary);
    boolean showFuelSummary = context.getResources().getBoolean(R.bool.is_show_ecoscore_fuel_summary_module);
    // Fields with no resource default stay null, so they count as unset in the default config.
    Boolean unset = null;
    EcoScoreConfig.EmissionsSummary emissionsSummary = new EcoScoreConfig.EmissionsSummary(unset, unset, Boolean.valueOf(showEmissionsSummary), unset);
    String singularUnit = context.getResources().getString(R.string.fuel_summary_singular);
    Checks.checkNotNullExpressionValue(singularUnit, "getString(...)");
    String pluralUnit = context.getResources().getString(R.string.fuel_summary_plural);
    Checks.checkNotNullExpressionValue(pluralUnit, "getString(...)");
    String unitAbbreviation = context.getResources().getString(R.string.fuel_summary_unit_abbr);
    Checks.checkNotNullExpressionValue(unitAbbreviation, "getString(...)");
    EcoScoreConfig.FuelSummary fuelSummary = new EcoScoreConfig.FuelSummary(Boolean.valueOf(showFuelSummary), unset, new EcoScoreConfig.FuelSummaryUnitInfo(singularUnit, pluralUnit, unitAbbreviation));
    // The default vehicle class key is the same literal that getVehicleList falls back to.
    EcoScoreConfig ecoscoreConfig = new EcoScoreConfig(emissionsSummary, Boolean.valueOf(highlightCard), fuelSummary, unset, "VEHICLE_CLASS_JSON_STRING");
    // An absent key yields "", which Gson parses to null, so the defaults are kept without an
    // exception.
    String configValue = ConfigUtils.getConfigValue(context.getResources().getString(R.string.CONFIG_KEY_ECO_SCORE), "");
    EcoScoreConfig ecoScoreConfig = null;
    try {
      Type type = new EcoScoreUtils$loadEcoScoreConfig$1().getType();
      ecoScoreConfig = (EcoScoreConfig) new Gson().fromJson(configValue, type);
    } catch (Exception e) {
      CLog.e("EcoScoreUtils", "Unable to deserialize eco score mobile config", e);
    }
    if (ecoScoreConfig != null) {
      ecoScoreConfig.setDefaultsValueForMissingConfigs(ecoscoreConfig);
      ecoscoreConfig = ecoScoreConfig;
    }
    // Publishing here is what lets getVehicleList pick up a configured vehicle class key.
    VehicleRepo.INSTANCE.getMEcoScoreConfig().setValue(ecoscoreConfig);
    return ecoscoreConfig;
  }

  /**
   * Resolves the vehicle class key, fetches that marketing material's text and parses it with
   * Gson. Returns null on any failure.
   */
  public final List<VehicleType> getVehicleList(Context context) {
    Checks.checkNotNullParameter(context, "context");
    MarketingMaterialsManager instance = MarketingMaterialsManager.get(context);
    MarketingMaterial vehicleClassMaterial = null;

    // If the manager is null, the material stays null and Gson receives null. It returns null, so
    // the call to getVehicles throws and the catch returns null.
    if (instance != null) {
      EcoScoreConfig ecoScoreConfig =
          (EcoScoreConfig) VehicleRepo.INSTANCE.getMEcoScoreConfig().getValue();
      String vehicleClass;
      if (ecoScoreConfig == null || (vehicleClass = ecoScoreConfig.getVehicleClass()) == null) {
        vehicleClass = "VEHICLE_CLASS_JSON_STRING";
      }
      vehicleClassMaterial = instance.resolve(vehicleClass);
    }
    try {
      Type type = new EcoScoreUtils$getVehicleList$vehicleClassList$1().getType();
      VehicleJsonFormatter vehicleJsonFormatter =
          (VehicleJsonFormatter) new Gson().fromJson(vehicleClassMaterial != null ?
              vehicleClassMaterial.getText() :
              null, type);
      return vehicleJsonFormatter.getVehicles();
    } catch (Exception e) {
      CLog.e("EcoScoreUtils", "Unable to deserialize eco score mobile config", e);
      return null;
    }
  }

}
