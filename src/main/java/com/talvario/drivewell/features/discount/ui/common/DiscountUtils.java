/*
 * Holds process-wide discount state and helpers that turn the shared DiscountRepo flows into UI
 * decisions and text. loadDiscountConfig fills the repo's config flow from remote JSON or resource
 * defaults, and most other methods read that flow at call time, so it has to run before
 * enableDiscountCard, setCurrentSaving or the unit getters. Display strings come from marketing
 * materials when a key resolves, else from app resources. Sync flags and timestamps live in static
 * fields behind plain accessors.
 */
package com.talvario.drivewell.features.discount.ui.common;

import intrinsics.Checks;

import numbers.IntHashUtil;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.features.discount.data.model.Discount;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter;
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;


import org.joda.time.DateTime;

public final class DiscountUtils {
    /**
     * Static state shared across the process and read or written only through the accessors below;
     * clearDiscountCache resets all four boolean flags to false but leaves both timestamps and
     * cacheDiscountData as they are.
     */
    private static boolean discountAppOpenSync = false;
    /**
     * Both timestamps start at the time the class is initialised, not at any real sync.
     */
    private static DateTime discountErrorSync = new DateTime();
    private static boolean discountFetchHappened = false;
    private static DateTime discountLastSync = new DateTime();
    public static final DiscountUtils INSTANCE = new DiscountUtils();
    private static boolean isErrorDiscount = false;
    private static boolean isStaleEnable = false;
    private static final String TAG = "DiscountUtils";
    /**
     * Starts as an empty Discount and can never become null, since its setter rejects null.
     */
    private static Discount cacheDiscountData = new Discount();

    private DiscountUtils() {
    }

    public final boolean isErrorDiscount() {
        return isErrorDiscount;
    }

    public final void setErrorDiscount(boolean isErrorDiscount) {
        DiscountUtils.isErrorDiscount = isErrorDiscount;
    }

    public final DateTime getDiscountLastSync() {
        return discountLastSync;
    }

    public final void setDiscountLastSync(DateTime dateTime) {
        Checks.checkNotNullParameter(dateTime, "<set-?>");
        discountLastSync = dateTime;
    }

    public final DateTime getDiscountErrorSync() {
        return discountErrorSync;
    }

    public final void setDiscountErrorSync(DateTime dateTime) {
        Checks.checkNotNullParameter(dateTime, "<set-?>");
        discountErrorSync = dateTime;
    }

    public final boolean isStaleEnable() {
        return isStaleEnable;
    }

    public final void setStaleEnable(boolean isStaleEnable) {
        DiscountUtils.isStaleEnable = isStaleEnable;
    }

    public final boolean getDiscountFetchHappened() {
        return discountFetchHappened;
    }

    public final void setDiscountFetchHappened(boolean discountFetchHappened) {
        DiscountUtils.discountFetchHappened = discountFetchHappened;
    }

    public final boolean getDiscountAppOpenSync() {
        return discountAppOpenSync;
    }

    public final void setDiscountAppOpenSync(boolean discountAppOpenSync) {
        DiscountUtils.discountAppOpenSync = discountAppOpenSync;
    }

    public final Discount getCacheDiscountData() {
        return cacheDiscountData;
    }

    public final void setCacheDiscountData(Discount discount) {
        Checks.checkNotNullParameter(discount, "<set-?>");
        cacheDiscountData = discount;
    }

    /**
     * Decides whether the discount card may be shown by checking the stored config field by field
     * and returning false at the first gap: enable must be exactly TRUE (null counts as off),
     * unitConvert set, both unit strings non-empty, a discount scale with at least two range
     * entries and a non-empty label, a discount message with a range and a non-empty message list,
     * and at least one risk category that passes isValidRiskCategory. With no config loaded it
     * returns false.
     */
    public final boolean enableDiscountCard() {
        DiscountConfig discountConfig = (DiscountConfig) DiscountRepo.INSTANCE.getMDiscountConfig().getValue();
        if (discountConfig == null) {
            return false;
        }
        Boolean enable = discountConfig.getEnable();
        Boolean bool = Boolean.TRUE;
        if (!Checks.areEqual(enable, bool)) {
            return false;
        }
        DiscountConfig.UnitConversionConfig unitConversion = discountConfig.getUnitConversion();
        Integer num = null;
        if ((unitConversion != null ? unitConversion.getUnitConvert() : null) == null) {
            return false;
        }
        DiscountConfig.UnitConversionConfig unitConversion2 = discountConfig.getUnitConversion();
        Checks.checkNotNull(unitConversion2);
        CharSequence discountUnit = unitConversion2.getDiscountUnit();
        if (discountUnit == null || discountUnit.length() <= 0) {
            return false;
        }
        DiscountConfig.UnitConversionConfig unitConversion3 = discountConfig.getUnitConversion();
        Checks.checkNotNull(unitConversion3);
        CharSequence secondaryDiscountUnit = unitConversion3.getSecondaryDiscountUnit();
        if (secondaryDiscountUnit == null || secondaryDiscountUnit.length() <= 0 || discountConfig.getDiscountScale() == null) {
            return false;
        }
        DiscountConfig.ScaleConfig discountScale = discountConfig.getDiscountScale();
        Checks.checkNotNull(discountScale);
        if (discountScale.getRange() == null) {
            return false;
        }
        DiscountConfig.ScaleConfig discountScale2 = discountConfig.getDiscountScale();
        Checks.checkNotNull(discountScale2);
        // A range such as [10] has size 1 and disables the card, while [0, 100] passes.
        Integer valueOf = discountScale2.getRange() != null ? Integer.valueOf(discountScale2.getRange().size()) : null;
        Checks.checkNotNull(valueOf);
        if (valueOf.intValue() < 2) {
            return false;
        }
        DiscountConfig.ScaleConfig discountScale3 = discountConfig.getDiscountScale();
        Checks.checkNotNull(discountScale3);
        CharSequence label = discountScale3.getLabel();
        if (label == null || label.length() <= 0) {
            return false;
        }
        if ((discountConfig.getDiscountMessage() != null ? discountConfig.getDiscountMessage().getDiscountRange() : null) == null) {
            return false;
        }
        DiscountConfig.DiscountMessageConfig discountMessage = discountConfig.getDiscountMessage();
        Checks.checkNotNull(discountMessage);
        CharSequence messageList = discountMessage.getMessageList();
        if (messageList == null || messageList.length() <= 0) {
            return false;
        }
        // A null or empty category list disables the card; otherwise every category must pass
        // isValidRiskCategory.
        List<DiscountConfig.DiscountRiskCategoryConfig> discountRiskCategories = discountConfig.getDiscountRiskCategories();
        if (discountRiskCategories != null) {
            if (!discountRiskCategories.isEmpty()) {
                List<DiscountConfig.DiscountRiskCategoryConfig> discountRiskCategories2 = discountConfig.getDiscountRiskCategories();
                if (discountRiskCategories2 != null) {
                    num = Integer.valueOf(discountRiskCategories2.size());
                }
                Checks.checkNotNull(num);
                return num.intValue() >= 1 && isValidRiskCategory(discountConfig);
            }
        }
        return false;
    }

    /**
     * Walks every risk category and fails on the first one whose name is empty, or that has
     * neither a description nor a usable risk scale; an empty list passes, but enableDiscountCard
     * only calls it with at least one category.
     */
    private final boolean isValidRiskCategory(DiscountConfig discountConfig) {
        List<DiscountConfig.DiscountRiskCategoryConfig> discountRiskCategories = discountConfig.getDiscountRiskCategories();
        Checks.checkNotNull(discountRiskCategories);
        for (DiscountConfig.DiscountRiskCategoryConfig discountRiskCategoryConfig : discountRiskCategories) {
            CharSequence name = discountRiskCategoryConfig.getName();
            if (name == null || name.length() == 0) {
                return false;
            }
            // A category needs either a labelled two-value risk scale or a description.
            DiscountConfig.ScaleConfig riskScale = discountRiskCategoryConfig.getRiskScale();
            boolean hasRiskScale = false;
            // Exactly two entries are required here, unlike the card's main scale which accepts
            // two or more, so a three-entry range counts as no scale.
            if (riskScale != null && riskScale.getRange() != null && riskScale.getRange().size() == 2) {
                CharSequence label = discountRiskCategoryConfig.getRiskScale().getLabel();
                if (label != null && label.length() > 0) {
                    hasRiskScale = true;
                }
            }
            CharSequence description = discountRiskCategoryConfig.getDescription();
            boolean hasDescription = false;
            if (description != null && description.length() > 0) {
                hasDescription = true;
            }
            if (!hasDescription && !hasRiskScale) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the discount config from the remote-config JSON and publishes it to DiscountRepo so
     * the rest of this class can read it; call it before the methods that assert the unit
     * conversion settings exist.
     */
    public final DiscountConfig loadDiscountConfig(Context context) {
        Checks.checkNotNullParameter(context, "context");
        // Fallback config built only from two resource booleans and a DiscountCurrentConfig with
        // an empty string; every other constructor argument is null.
        DiscountConfig discountConfig = new DiscountConfig(null, context.getResources().getBoolean(R.bool.disable_discount_metric), null, null, null, new DiscountConfig.DiscountCurrentConfig(context.getResources().getBoolean(R.bool.disable_discount_usage_data), ""));
        DiscountConfig discountConfig2 = null;
        // With an empty string, Gson returns null and the fallback is used below.
        String configValue = ConfigUtils.getConfigValue(context.getResources().getString(R.string.DISCOUNT_JSON), "");
        try {
            discountConfig2 = (DiscountConfig) new Gson().fromJson(configValue, new DiscountUtils$loadDiscountConfig$1().getType());
        } catch (Exception e) {
            CLog.e(TAG, "Unable to deserialize discount config", e);
        }
        if (discountConfig2 == null) {
            discountConfig2 = discountConfig;
        } else {
            // A parsed config keeps its own values and is handed the fallback to fill in the
            // pieces it lacks.
            discountConfig2.setDefaultsValueForSomeMissingConfigs(discountConfig);
        }
        DiscountRepo.INSTANCE.getMDiscountConfig().setValue(discountConfig2);
        return discountConfig2;
    }

    /**
     * Builds the current-savings text for the card. It starts from a no-value text: the marketing
     * label cut before its first % sign, then the no-value text, then the current unit, spaced
     * apart. A numeric discount replaces that text only when it ends between 0 and 100 inclusive,
     * formatted as a whole number into the current label's template with the unit appended. For
     * example, 0.25 with unit conversion on and a unit equal to the dollar resource text becomes
     * 25.0, so 25 is formatted; 150, -1 or a null discount keep the no-value text.
     */
    public final String setCurrentSaving(DwApp dwApp, Discount discount) {
        Number num;
        Checks.checkNotNullParameter(dwApp, "mActivity");
        Checks.checkNotNullParameter(discount, "discountObj");
        DiscountRepo discountRepo = DiscountRepo.INSTANCE;
        DiscountConfig discountConfig = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
        String label = (discountConfig != null && discountConfig.getDiscountCurrent() != null) ? discountConfig.getDiscountCurrent().getLabel() : null;
        // For a template such as "Save %d" only "Save " is kept; a string without % is kept whole.
        Object prefix = StringsKt.split(getMarketingMaterialString(label, dwApp.getString(R.string.DISCOUNT_FORMAT_REPLACED_MARKER), dwApp), new String[]{"%"}, false, 0).get(0);
        String str = prefix + " " + getMarketingMaterialString("DISCOUNT_CARD_NOVALUE_TEXT", dwApp.getString(R.string.DISCOUNT_CARD_NOVALUE_TEXT), dwApp) + " " + getCurrentDiscountUnit();
        Double discount3 = discount.getDiscount();
        if (discount3 != null) {
            num = Double.valueOf((double) IntHashUtil.toInt(discount3));
        } else {
            num = null;
        }
        DiscountConfig discountConfig2 = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
        if (discountConfig2 != null) {
            DiscountConfig.UnitConversionConfig unitConversion = discountConfig2.getUnitConversion();
            // With conversion on, the raw discount goes through discountUnitConversion and
            // replaces the value computed just above.
            if (unitConversion != null && Checks.areEqual(unitConversion.getUnitConvert(), Boolean.TRUE)) {
                Double discount4 = discount.getDiscount();
                if (discount4 != null) {
                    num = discountUnitConversion(dwApp, discount4.doubleValue(), getCurrentDiscountUnit());
                }
            }
        }
        if (num != null) {
            double doubleValue = num.doubleValue();
            if (!(doubleValue > 100.0) && !(doubleValue < 0.0)) {
                DiscountConfig discountConfig3 = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
                String currentLabel = (discountConfig3 != null && discountConfig3.getDiscountCurrent() != null) ? discountConfig3.getDiscountCurrent().getLabel() : null;
                // The value is truncated to an int before formatting, so 12.9 is shown as 12.
                str = (String.format(getMarketingMaterialString(currentLabel, dwApp.getString(2131886625), dwApp), Arrays.copyOf(new Object[]{Integer.valueOf((int) doubleValue)}, 1)) + getCurrentDiscountUnit());
            }
        }
        return str;
    }

    /**
     * Scales a discount by 100 only when the config's unitConvert is TRUE and the unit string
     * equals the dollar resource text, e.g. 0.12 becomes 12.0; with no config or any other unit
     * the value comes back unchanged.
     */
    public final double discountUnitConversion(DwApp dwApp, double d, String str) {
        Checks.checkNotNullParameter(dwApp, "mActivity");
        DiscountConfig discountConfig = (DiscountConfig) DiscountRepo.INSTANCE.getMDiscountConfig().getValue();
        if (discountConfig != null) {
            DiscountConfig.UnitConversionConfig unitConversion = discountConfig.getUnitConversion();
            if (unitConversion != null && Checks.areEqual(unitConversion.getUnitConvert(), Boolean.TRUE) && Checks.areEqual(str, dwApp.getResources().getString(R.string.DISCOUNT_CARD_CALCULATED_VALUE_DOLLAR_TEXT))) {
                return d * ((double) 100);
            }
        }
        return d;
    }

    /**
     * Prefers the unit carried by the current discount and falls back to the config's discount
     * unit when that is null or empty; without a config holding unit conversion settings the
     * not-null check fails, so the config must be loaded first.
     */
    private final String getCurrentDiscountUnit() {
        DiscountRepo discountRepo = DiscountRepo.INSTANCE;
        Discount discount = (Discount) discountRepo.getMDiscountObj().getValue();
        if (discount != null) {
            String discountUnit = discount.getDiscountUnit();
            if (discountUnit != null && discountUnit.length() > 0) {
                return discountUnit;
            }
        }
        DiscountConfig.UnitConversionConfig unitConversion = ((DiscountConfig) discountRepo.getMDiscountConfig().getValue()) != null ? ((DiscountConfig) discountRepo.getMDiscountConfig().getValue()).getUnitConversion() : null;
        Checks.checkNotNull(unitConversion);
        String discountUnit2 = unitConversion.getDiscountUnit();
        return discountUnit2;
    }

    /**
     * Same lookup as getCurrentDiscountUnit but for the secondary unit: the discount's own
     * secondary unit if non-empty, else the config's, with the same need for loaded unit
     * conversion settings.
     */
    public final String getProjectedDiscountUnit() {
        DiscountRepo discountRepo = DiscountRepo.INSTANCE;
        Discount discount = (Discount) discountRepo.getMDiscountObj().getValue();
        if (discount != null) {
            String discountSecondaryUnit = discount.getDiscountSecondaryUnit();
            if (discountSecondaryUnit != null && discountSecondaryUnit.length() > 0) {
                return discountSecondaryUnit;
            }
        }
        DiscountConfig.UnitConversionConfig unitConversion = ((DiscountConfig) discountRepo.getMDiscountConfig().getValue()) != null ? ((DiscountConfig) discountRepo.getMDiscountConfig().getValue()).getUnitConversion() : null;
        Checks.checkNotNull(unitConversion);
        String secondaryDiscountUnit = unitConversion.getSecondaryDiscountUnit();
        return secondaryDiscountUnit;
    }

    /**
     * Maps a unit symbol to a label: "$" gives the projected monthly average text, while "%" and
     * any other value, null included, give the upcoming savings period text.
     */
    public final String getProjectedDiscountUnitLabel(DwApp dwApp, String str) {
        Checks.checkNotNullParameter(dwApp, "context");
        if (Checks.areEqual(str, "%")) {
            return dwApp.getString(R.string.DISCOUNT_UPCOMING_SAVINGS_PERIOD);
        }
        if (Checks.areEqual(str, "$")) {
            return dwApp.getString(R.string.DISCOUNT_PROJECTED_MONTHLY_AVERAGE);
        }
        return dwApp.getString(R.string.DISCOUNT_UPCOMING_SAVINGS_PERIOD);
    }

    /**
     * After this, enableDiscountCard returns false and the unit getters need a fresh
     * loadDiscountConfig before use.
     */
    public final void clearDiscountCache() {
        DiscountRepo discountRepo = DiscountRepo.INSTANCE;
        discountRepo.getMDiscountConfig().setValue(null);
        discountRepo.getMDiscountObj().setValue(null);
        discountAppOpenSync = false;
        isErrorDiscount = false;
        isStaleEnable = false;
        discountFetchHappened = false;
    }

    /**
     * Reads the stale retry interval in minutes from resources, then lets the client config
     * manager override it when one exists and holds the key named by the resource string.
     */
    public final int getStaleRetryMins(Context context) {
        Checks.checkNotNullParameter(context, "context");
        int integer = context.getResources().getInteger(R.integer.discount_stale_retry_mins);
        String string = context.getString(R.string.discount_stale_retry_mins_key);
        Checks.checkNotNullExpressionValue(string, "getString(...)");
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(string)) {
            Number integer2 = DwApplication.mClientConfigManager.getInteger(string);
            Checks.checkNotNullExpressionValue(integer2, "getInteger(...)");
            integer = integer2.intValue();
        }
        return integer;
    }

    /**
     * Same resource-then-client-config lookup as getStaleRetryMins, for the error retry interval.
     */
    public final int getErrorRetryMins(Context context) {
        Checks.checkNotNullParameter(context, "context");
        int integer = context.getResources().getInteger(R.integer.discount_error_retry_mins);
        String string = context.getString(R.string.discount_error_retry_mins_key);
        Checks.checkNotNullExpressionValue(string, "getString(...)");
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(string)) {
            Number integer2 = DwApplication.mClientConfigManager.getInteger(string);
            Checks.checkNotNullExpressionValue(integer2, "getInteger(...)");
            integer = integer2.intValue();
        }
        return integer;
    }

    /**
     * Same lookup again, for the regular update interval in minutes.
     */
    public final int getUpdateIntervalMins(Context context) {
        Checks.checkNotNullParameter(context, "context");
        int integer = context.getResources().getInteger(R.integer.discount_update_interval_mins);
        String string = context.getString(R.string.discount_update_interval_mins_key);
        Checks.checkNotNullExpressionValue(string, "getString(...)");
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(string)) {
            Number integer2 = DwApplication.mClientConfigManager.getInteger(string);
            Checks.checkNotNullExpressionValue(integer2, "getInteger(...)");
            integer = integer2.intValue();
        }
        return integer;
    }

    /**
     * Picks a state message for value d against the range bounds. The index is the first bound d
     * does not exceed, or the list size when d is above them all: with bounds [10, 50, 90], d = 30
     * gives 1, d = 10 gives 0 and d = 95 gives 3. That index selects from labels parsed out of the
     * marketing material named by the config's message list, so the labels need one more entry
     * than the bounds. Any failure, including a missing material, unparseable text or too few
     * labels, is logged and answered with a resource string.
     */
    public final String getDiscountStateMessage(List<Integer> list, double d, DwApp dwApp) {
        String str;
        Checks.checkNotNullParameter(list, "range");
        Checks.checkNotNullParameter(dwApp, "context");
        int size = list.size();
        int size2 = list.size();
        // Index of the first range bound not below the value; past the end if none.
        int index = size;
        int i = 0;
        while (true) {
            if (i >= size2) {
                break;
            }
            if (d <= ((double) list.get(i).intValue())) {
                index = i;
                break;
            }
            i++;
        }
        MarketingMaterial marketingMaterial = null;
        MarketingMaterialsManager marketingMaterialsManager = MarketingMaterialsManager.get(dwApp);
        if (marketingMaterialsManager != null) {
            DiscountConfig discountConfig = (DiscountConfig) DiscountRepo.INSTANCE.getMDiscountConfig().getValue();
            marketingMaterial = marketingMaterialsManager.resolve((discountConfig == null || discountConfig.getDiscountMessage() == null) ? null : discountConfig.getDiscountMessage().getMessageList());
        }
        try {
            // Gson returns null for null text, so the getLabels call then throws and the catch
            // below supplies the fallback.
            DiscountJsonFormatter discountJsonFormatter = (DiscountJsonFormatter) new Gson().fromJson(marketingMaterial != null ? marketingMaterial.getText() : null, new DiscountUtils$getDiscountStateMessage$1$discountStateMsgArray$1().getType());
            return discountJsonFormatter.getLabels().get(index);
        } catch (Exception e) {
            String str2 = TAG;
            DiscountRepo discountRepo = DiscountRepo.INSTANCE;
            StringBuilder sb = new StringBuilder("Unable to parse the key: ");
            DiscountConfig discountConfig2 = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
            if (discountConfig2 == null || discountConfig2.getDiscountMessage() == null) {
                str = null;
            } else {
                str = discountConfig2.getDiscountMessage().getMessageList();
            }
            sb.append(str);
            sb.append(" from server content");
            CLog.e(str2, sb.toString());
            String string = dwApp.getString(2131887948);
            Checks.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
    }

    /**
     * Returns the text of the marketing material resolved for key, or localKey when the key
     * resolves to nothing; setCurrentSaving relies on this to fall back to bundled strings.
     */
    public final String getMarketingMaterialString(String key, String localKey, DwApp dwApp) {
        Checks.checkNotNullParameter(localKey, "localKey");
        Checks.checkNotNullParameter(dwApp, "mActivity");
        MarketingMaterialsManager marketingMaterialsManager = MarketingMaterialsManager.get(dwApp);
        if (marketingMaterialsManager.resolve(key) != null) {
            return marketingMaterialsManager.resolve(key).getText();
        }
        return localKey;
    }
}
